package ads.banner

import ads.AdLoadCallback
import ads.AdLoadError
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

/** Forwards a cached AppLovin banner's later loads and load failures to the listener of the caller it was handed to. */
class AppLovinListener(private val listener: AdLoadCallback) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) = listener.onAdLoaded()

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) =
        listener.onAdFailedToLoad(AdLoadError(error.code, error.message, "", null))
}
