package ads.banner

import ads.AdLoadCallback
import ads.AdLoadError
import ads.LoggerDelegate

/** Listener of the cache's background preloads: nobody waits on them, so a failure is only logged. */
internal class AdFailureListener(cache: BannerViewCache) : AdLoadCallback {
    private val log by LoggerDelegate(AdFailureListener::class.java.simpleName)

    override fun onAdFailedToLoad(error: AdLoadError) =
        log.b("Banner preload failed: ${error.message} (code ${error.code})")
}
