/*
 * Keeps one preloaded banner view ready for adaptive anchored requests, so a later request can
 * often return at once; other size types, or caching turned off in remote config, go straight to a
 * fresh load. getBanner takes the result stored in bannerState when its size matches. Otherwise
 * getBannerFromProvider starts a preload and suspends until bannerState turns non-null. After each
 * served request the cache is cleared and another preload is started with the same size.
 * preloadNextBanner runs loadBanner on the main dispatcher and writes the outcome into
 * bannerState; loadBanner turns AdMob or AppLovin load callbacks into a suspending result.
 */
package ads.banner

import android.app.Application
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zipoapps.ads.config.PHAdSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.math.abs
import ads.AdLoadCallback
import ads.AdLoadError
import ads.AdProvider
import ads.AdResult
import ads.LoggerDelegate

internal class BannerViewCache(
    private val provider: AdProvider,
    private val application: Application,
    private val adUnitId: String
) {
    private val log by LoggerDelegate(BannerViewCache::class.java.simpleName)

    /**
     * Set before the launch and cleared only after the result is stored, so calls made in between
     * return without starting a second load.
     */
    private var isPreloading = false

    /**
     * Holds the latest preload outcome together with the size it was loaded for; null means
     * nothing is ready, and waiters suspend until the first non-null value.
     */
    private val bannerState = MutableStateFlow<AdResultContainer?>(null)

    /**
     * Read only to add a theme hint to the log when the very first request gets a banner of the
     * wrong size.
     */
    private var isFirstRequest = true


    init {
        // The preload uses lastWidth, which lives in the companion and so carries the width of the
        // previous request across instances; it is 0 before any request has been made.
        if (RemoteConfigHolder.instance.config.getBoolean(AdProvider.BANNER_CACHING_ENABLED)) {
            val size = PHAdSize(PHAdSize.SizeType.ADAPTIVE_ANCHORED, lastWidth)
            preloadNextBanner(size)
        }
    }

    suspend fun getBanner(
        triggeringEventName: String,
        size: PHAdSize,
        listener: AdLoadCallback
    ): AdResult<View> {
        if (
            !adaptiveSizes.any { it == size.sizeType }
            || !RemoteConfigHolder.instance.config.getBoolean(AdProvider.BANNER_CACHING_ENABLED)
        ) {
            log.a("getBanner()-> SizeType is not ADAPTIVE_ANCHORED or caching is  disabled")
            return loadBanner(adUnitId, size, listener)
        }
        // Saved so that a later instance preloads at this width from its init block.
        lastWidth = size.width


        val preloaded = bannerState.value
        // A cached result whose size differs by 3 px or more in either dimension is not used, and
        // a fresh one is awaited instead.
        val finalResult = if (preloaded == null || !isSameSize(size, preloaded.size)) {
            log.a("Preloaded result not found. waiting")
            getBannerFromProvider(size)
        } else {
            preloaded
        }

        // The preload was made with AdFailureListener, so the view's listener is replaced here;
        // later ad events then reach this caller's callback.
        if (finalResult.result.isSuccess) {
            val view = finalResult.result.getOrNull()!!
            when (provider) {
                AdProvider.ADMOB -> (view as AdView).adListener =
                    AdManagerListener(listener)

                AdProvider.APPLOVIN -> (view as MaxAdView).setListener(
                    AppLovinListener(listener)
                )
            }
            listener.onAdLoaded()
        } else {
            val message = finalResult.result.exceptionOrNull()?.message ?: ""

            listener.onAdFailedToLoad(
                AdLoadError(
                    1, message, "", null
                )
            )
        }
        // Cleared before the next preload so the view just returned cannot be handed out again; if
        // a preload is already running, the call below does nothing and that run refills the
        // cache.
        bannerState.value = null
        preloadNextBanner(size)

        isFirstRequest = false
        return finalResult.result
    }

    /**
     * Runs up to two wait rounds, each bounded by waitForBanner's 10 s timeout. A failed load or a
     * timeout ends the loop with an error container. A size mismatch clears the state and starts
     * another round.
     */
    private suspend fun getBannerFromProvider(size: PHAdSize): AdResultContainer {
        var result: AdResultContainer? = null
        var attempts = 0
        val maxAttempts = 2
        val timeout = 10_000L

        bannerState.value = null

        // Only a size mismatch triggers another attempt; a failed load is returned right away
        while (result == null && attempts++ < maxAttempts) {
            preloadNextBanner(size)
            waitForBanner(timeout)
            // Returns at once, since waitForBanner leaves a non-null value whether the wait
            // succeeds or times out.
            bannerState.first { it != null }
            log.a("Wait is complete. Banner result is ready")

            val current = bannerState.value
            result = if (current != null && current.result.isSuccess) {
                if (isSameSize(size, current.size)) {
                    // The result is relabelled with the requested size, which lies within the 3 px
                    // tolerance of the loaded one.
                    AdResultContainer(current.result, size)
                } else {
                    log.b("Banner size differs from requested. Requested:[$size] Received:[${bannerState.value?.size}]")
                    if (isFirstRequest) {
                        log.b("Please update 'ph_standard_banner_side_margin' attribute in SplashScreen theme")
                    }
                    bannerState.value = null
                    null
                }
            } else {
                AdResultContainer(AdResult.Error(IOException("Can't load banner")), null)
            }
        }

        return result ?: AdResultContainer(
            AdResult.Error(IOException("Failed to load banner with attempts: $attempts")),
            null
        )
    }

    /**
     * Suspends until the provider load listener built here resumes the continuation. An exception
     * while building the view resumes it with an Error, but only if the continuation is still
     * active.
     */
    private suspend fun loadBanner(
        unitId: String,
        size: PHAdSize,
        listener: AdLoadCallback,
    ): AdResult<View> {
        log.a("loadBanner()-> Loading banner with width: ${size.width}")
        return when (provider) {
            AdProvider.ADMOB -> {
                suspendCancellableCoroutine { continuation ->
                    try {
                        val adView = AdView(application).apply {
                            // Falls back to the standard banner size when the requested size gives
                            // no AdMob size.
                            setAdSize(size.asAdSize(application) ?: AdSize.BANNER)
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                            ).apply {
                                gravity = Gravity.CENTER
                            }
                            adUnitId = unitId

                            onPaidEventListener = AdValueListener(this@apply)

                            adListener = AdManagerLoadListener(
                                listener,
                                continuation,
                                application,
                                this
                            )
                        }
                        adView.loadAd(AdRequest.Builder().build())
                    } catch (error: Exception) {
                        if (continuation.isActive) {
                            continuation.resume(value = AdResult.Error(error))
                        }
                    }
                }
            }

            AdProvider.APPLOVIN -> {
                suspendCancellableCoroutine { continuation ->
                    try {
                        val isMrec = size.sizeType == PHAdSize.SizeType.MREC
                        val maxAdView = MaxAdView(
                            unitId,
                            if (isMrec) MaxAdFormat.MREC else MaxAdFormat.BANNER,
                            application
                        ).apply {
                            setExtraParameter("allow_pause_auto_refresh_immediately", true.toString())
                            setRevenueListener(AppLovinRevenueListener)
                            // Fills the parent's width; the height is 250 dp for MREC and 50 dp
                            // otherwise, converted to pixels.
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                if (isMrec) AppLovinSdkUtils.dpToPx(
                                    application,
                                    250
                                )
                                else AppLovinSdkUtils.dpToPx(
                                    application,
                                    50
                                )
                            )
                            setListener(
                                AppLovinLoadListener(
                                    continuation,
                                    listener,
                                    this,
                                    application
                                )
                            )
                            // Gives the view a fresh id.
                            id = ViewCompat.generateViewId()
                        }
                        maxAdView.loadAd()
                    } catch (error: Exception) {
                        if (continuation.isActive) {
                            continuation.resume(value = AdResult.Error(error))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once; the load runs in a new main-thread scope, and its outcome is delivered only
     * through bannerState.
     */
    private fun preloadNextBanner(size: PHAdSize) {
        if (isPreloading) {
            return
        }
        isPreloading = true

        CoroutineScope(Dispatchers.Main).launch {
            val result = loadBanner(adUnitId, size, AdFailureListener(this@BannerViewCache))
            log.a(
                "preloadNextBanner()-> Banner load finished with success: ${result.isSuccess} " +
                        "Error: ${result.exceptionOrNull()}"
            )
            // Storing a non-null value resumes any coroutine waiting on bannerState.
            bannerState.value = AdResultContainer(result, size)
            isPreloading = false
        }
    }

    /**
     * Gives true when a result arrives within the timeout. On timeout it stores an error container
     * with a null size, so that later waits on a non-null value proceed, and it gives false.
     */
    private suspend fun waitForBanner(timeout: Long): Boolean =
        withTimeoutOrNull(timeout) {
            bannerState.first { it != null }
            true
        } ?: run {
            log.b("Can't load banner. Timeout reached")
            bannerState.value = AdResultContainer(
                AdResult.Error(IOException("Can't load banner. Timeout reached")),
                null
            )
            false
        }

    companion object {
        /**
         * Shared by all instances; written only in getBanner.
         */
        private var lastWidth = 0

        private val adaptiveSizes = listOf(PHAdSize.SizeType.ADAPTIVE_ANCHORED)
    }

    /**
     * Sizes match when both dimensions differ by under 3 px; for example, widths 360 and 362
     * match, 360 and 363 do not. A null second size never matches.
     */
    private fun isSameSize(first: PHAdSize, second: PHAdSize?): Boolean {
        return second != null &&
                abs(first.width - second.width) < 3 &&
                abs(first.height - second.height) < 3
    }

    /**
     * Pairs a load outcome with the size it was loaded for; errors made up for timeouts or setup
     * failures carry a null size.
     */
    data class AdResultContainer(
        val result: AdResult<View>,
        val size: PHAdSize?
    )

}
