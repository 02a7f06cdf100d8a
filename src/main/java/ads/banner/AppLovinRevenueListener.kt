package ads.banner

import com.applovin.mediation.MaxAdRevenueListener

/** An AppLovin banner's revenue listener; the stand-in SDK reports no revenue, so it has nothing to do. */
object AppLovinRevenueListener : MaxAdRevenueListener
