/*
 * Bridges an AdMob banner load to a suspended coroutine. Each load outcome goes first to the
 * AdLoadCallback, then resumes the waiting continuation with the AdView on success or an
 * IOException on failure, but only while that continuation still waits.
 */
package ads.banner

import ads.AdLoadCallback
import ads.AdLoadError
import ads.AdResult
import android.app.Application
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import kotlin.coroutines.resume

/** Tells the listener how an AdMob banner load ended and resumes the waiting load with its result. */
class AdManagerLoadListener(
    private val listener: AdLoadCallback,
    private val continuation: CancellableContinuation<AdResult<View>>,
    application: Application,
    private val adView: AdView
) : AdListener() {
    override fun onAdLoaded() {
        listener.onAdLoaded()
        // A later event from the same AdView, or one after the waiting coroutine was cancelled,
        // would find the continuation inactive; resuming it again would throw, so it is skipped
        // and only the listener hears of it.
        if (continuation.isActive) {
            continuation.resume(AdResult.Success(adView))
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        listener.onAdFailedToLoad(AdLoadError(error.code, error.message, error.domain, null))
        // The error's code and domain reach only the listener; the waiting caller gets the SDK
        // message alone.
        if (continuation.isActive) {
            continuation.resume(AdResult.Error(IOException(error.message)))
        }
    }
}
