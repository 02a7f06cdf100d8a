package ads.banner

import ads.AdLoadCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener

/** Forwards a cached AppLovin banner's later loads to the listener of the caller it was handed to. */
class AppLovinListener(private val listener: AdLoadCallback) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) = listener.onAdLoaded()
}
