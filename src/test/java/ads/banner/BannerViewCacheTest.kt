/*
 * Tests BannerViewCache under Robolectric by running each getBanner call as a coroutine on the
 * main looper and pumping that looper by hand, so each test controls how far a load has got before
 * it asserts. Caching is switched on through the shared RemoteConfigHolder config, and failures
 * are injected through the static loadError fields on AdView and MaxAdView. tearDown resets all
 * three and cancels the scope, because these are shared or static values that would otherwise
 * carry over into the next test. A Recorder callback counts loads and collects errors, so a test
 * can check what each listener heard.
 */
package ads.banner

import ads.AdLoadCallback
import ads.AdLoadError
import ads.AdProvider
import ads.AdResult
import android.app.Application
import android.os.Looper
import android.view.View
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.zipoapps.ads.config.PHAdSize
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The opt-in is needed for Deferred.getCompleted, which the tests use to read a result
 * synchronously once the looper has been pumped.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class BannerViewCacheTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val scope = MainScope()

    /**
     * Counts successful loads and keeps every error in arrival order. One instance can be shared
     * by several requests, as the no-caching test does to total three loads.
     */
    private class Recorder : AdLoadCallback {
        var loaded = 0
        val errors = mutableListOf<AdLoadError>()
        override fun onAdLoaded() { loaded++ }
        override fun onAdFailedToLoad(error: AdLoadError) { errors += error }
    }

    @After
    fun tearDown() {
        RemoteConfigHolder.instance.config[AdProvider.BANNER_CACHING_ENABLED] = false
        AdView.loadError = null
        MaxAdView.loadError = null
        scope.cancel()
    }

    /**
     * Runs every task that is due on the main looper, including tasks posted while it runs, so a
     * whole load chain can finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs only the next queued task, so a test can see the state right after the request
     * coroutine runs but before any follow-up preload runs.
     */
    private fun runOneTask() = shadowOf(Looper.getMainLooper()).runOneTask()

    private fun adaptive(width: Int) = PHAdSize(PHAdSize.SizeType.ADAPTIVE_ANCHORED, width)

    // Posted to the main looper, as the banner view's own loads are.
    private fun BannerViewCache.request(size: PHAdSize, listener: AdLoadCallback): Deferred<AdResult<View>> =
        scope.async { getBanner("screen_opened", size, listener) }

    // Caching on; the first request waits for its banner, which leaves the next one preloaded at that width.
    private fun primedCache(width: Int, unit: String): BannerViewCache {
        RemoteConfigHolder.instance.config[AdProvider.BANNER_CACHING_ENABLED] = true
        val cache = BannerViewCache(AdProvider.ADMOB, app, unit)
        val first = cache.request(adaptive(width), Recorder())
        idle()
        // getCompleted throws if the deferred is not done yet, so this line also checks that the
        // first load finished within a single idle.
        assertTrue(first.getCompleted().isSuccess)
        return cache
    }

    @Test
    fun preloadedBannerIsHandedOutToTheCallerAndTheNextOnePreloaded() {
        val cache = primedCache(320, "unit-1")
        val listener = Recorder()

        // The width 322 differs from the preloaded 320 by 2, yet one task completes the request.
        // This small gap still counts as a match, unlike the 320 versus 400 case further down.
        val second = cache.request(adaptive(322), listener)
        // One task is enough only because the preloaded view is already waiting to be handed out.
        runOneTask()
        assertTrue(second.isCompleted)
        val view = second.getCompleted().getOrNull() as AdView
        assertEquals("unit-1", view.adUnitId)
        assertEquals(1, listener.loaded)
        // Firing a failure through the returned view's own adListener shows that the caller's
        // listener stays wired to a banner after it leaves the cache.
        view.adListener.onAdFailedToLoad(LoadAdError(2, "Network error", "com.google.android.gms.ads"))
        assertEquals("Network error", listener.errors.single().message)

        // Lets the replacement preload finish, so the third request is also served in one task and
        // must receive a different view.
        idle()
        val third = cache.request(adaptive(322), Recorder())
        runOneTask()
        assertTrue(third.isCompleted)
        assertNotSame(view, third.getCompleted().getOrNull())
    }

    @Test
    fun withoutCachingEachProviderLoadsDirectlyForItsAdUnit() {
        val listener = Recorder()
        // Caching is off here because tearDown resets the flag, so each request loads its own
        // view.
        val admob = BannerViewCache(AdProvider.ADMOB, app, "admob-unit").request(adaptive(320), listener)
        val max = BannerViewCache(AdProvider.APPLOVIN, app, "max-unit")
        val mrec = max.request(PHAdSize(PHAdSize.SizeType.MREC), listener)
        val banner = max.request(adaptive(320), listener)
        idle()

        assertEquals("admob-unit", (admob.getCompleted().getOrNull() as AdView).adUnitId)
        val density = app.resources.displayMetrics.density
        val mrecView = mrec.getCompleted().getOrNull() as MaxAdView
        assertEquals("max-unit", mrecView.adUnitId)
        // The MREC height is 250 dp and the adaptive banner height is 50 dp, both converted with
        // the screen density. For example, at density 2 the expected heights are 500 and 100
        // pixels.
        assertEquals(Math.round(250 * density), mrecView.layoutParams.height)
        val bannerView = banner.getCompleted().getOrNull() as MaxAdView
        assertEquals(Math.round(50 * density), bannerView.layoutParams.height)
        // The three requests share one Recorder, so a count of 3 means each request reported
        // success exactly once.
        assertEquals(3, listener.loaded)
    }

    @Test
    fun aPreloadOfAnotherSizeIsDroppedAndTheLoadRetried() {
        primedCache(320, "unit-1")
        // A new cache starts preloading at the last requested width, 320, before the 400 request comes.
        val cache = BannerViewCache(AdProvider.ADMOB, app, "unit-2")
        val request = cache.request(adaptive(400), Recorder())
        idle()

        val view = request.getCompleted().getOrNull() as AdView
        // A preload at 320 cannot serve a 400 request, so the view returned comes from a retried
        // load at the requested width, under the new cache's unit.
        assertEquals(400, view.adSize.width)
        assertEquals("unit-2", view.adUnitId)
    }

    @Test
    fun aFailedLoadBecomesAnErrorResultAndIsReported() {
        RemoteConfigHolder.instance.config[AdProvider.BANNER_CACHING_ENABLED] = true
        // From here on, every AdView load fails with code 3.
        AdView.loadError = LoadAdError(3, "No fill", "com.google.android.gms.ads")
        val listener = Recorder()
        val request = BannerViewCache(AdProvider.ADMOB, app, "unit-3").request(adaptive(320), listener)
        idle()

        assertTrue(request.getCompleted() is AdResult.Error)
        // The listener receives code 1, not the injected 3, so the AdMob error code is not passed
        // through unchanged.
        assertEquals(1, listener.errors.single().code)
        assertEquals(0, listener.loaded)
    }

    @Test
    fun anAppLovinBannerThatFailsIsAnErrorResultAndReported() {
        MaxAdView.loadError = object : MaxError {
            override fun getCode() = 204
            override fun getMessage() = "No fill"
        }
        val listener = Recorder()
        val request = BannerViewCache(AdProvider.APPLOVIN, app, "max-unit").request(adaptive(320), listener)
        idle()

        assertEquals("No fill", (request.getCompleted() as AdResult.Error).error.message)
        // Unlike the AdMob case, code 204 reaches the listener unchanged, and the message becomes
        // the message of the Error result.
        assertEquals(204, listener.errors.single().code)
        assertEquals(0, listener.loaded)
    }
}
