/*
 * Bridges an AppLovin banner load to a suspended coroutine. Each outcome is told to the
 * AdLoadCallback first and then resumes the waiting continuation with the MaxAdView or with an
 * IOException. After the first outcome, and after cancellation, later outcomes reach only the
 * listener.
 */
package ads.banner

import ads.AdLoadCallback
import ads.AdLoadError
import ads.AdResult
import android.app.Application
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import kotlin.coroutines.resume

/** Tells the listener how an AppLovin banner load ended and resumes the waiting load with its result. */
class AppLovinLoadListener(
    private val continuation: CancellableContinuation<AdResult<View>>,
    private val listener: AdLoadCallback,
    private val adView: MaxAdView,
    application: Application
) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        listener.onAdLoaded()
        // A resumed or cancelled continuation is inactive, and resuming it a second time would
        // throw, so a repeated load event from the same view is not allowed to resume it.
        if (continuation.isActive) {
            continuation.resume(AdResult.Success(adView))
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // The MaxError code and message are passed on unchanged, with no domain.
        listener.onAdFailedToLoad(AdLoadError(error.code, error.message, "", null))
        if (continuation.isActive) {
            continuation.resume(AdResult.Error(IOException(error.message)))
        }
    }
}
