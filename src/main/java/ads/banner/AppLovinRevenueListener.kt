package ads.banner

import ads.LoggerDelegate
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/** Logs the revenue an AppLovin banner reports. */
object AppLovinRevenueListener : MaxAdRevenueListener {
    private val log by LoggerDelegate(AppLovinRevenueListener::class.java.simpleName)

    override fun onAdRevenuePaid(ad: MaxAd) = log.a("Banner ${ad.adUnitId} paid revenue")
}
