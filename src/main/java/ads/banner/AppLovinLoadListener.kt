package ads.banner

import ads.AdLoadCallback
import ads.AdResult
import android.app.Application
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Tells the listener that an AppLovin banner has loaded and resumes the waiting load with it. */
class AppLovinLoadListener(
    private val continuation: CancellableContinuation<AdResult<View>>,
    private val listener: AdLoadCallback,
    private val adView: MaxAdView,
    application: Application
) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        listener.onAdLoaded()
        if (continuation.isActive) {
            continuation.resume(AdResult.Success(adView))
        }
    }
}
