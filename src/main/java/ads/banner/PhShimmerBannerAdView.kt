package ads.banner

import ads.AdLoadCallback
import ads.AdProvider
import android.app.Application
import android.content.Context
import android.view.View
import com.zipoapps.ads.config.PHAdSize

/** A banner slot: its ad comes from the banner cache of its provider and ad unit, at the screen's width. */
class PhShimmerBannerAdView(context: Context) : PhShimmerBaseAdView(context) {
    var provider = AdProvider.ADMOB
    var adUnitId = ""

    override suspend fun e(listener: AdLoadCallback?): View? {
        val metrics = resources.displayMetrics
        val size = PHAdSize(PHAdSize.SizeType.ADAPTIVE_ANCHORED, (metrics.widthPixels / metrics.density).toInt())
        return cacheFor(provider, context.applicationContext as Application, adUnitId)
            .getBanner("banner", size, listener ?: object : AdLoadCallback {})
            .getOrNull()
    }

    companion object {
        private val caches = mutableMapOf<Pair<AdProvider, String>, BannerViewCache>()

        /** One cache per provider and ad unit for the whole process. */
        internal fun cacheFor(provider: AdProvider, application: Application, adUnitId: String) =
            caches.getOrPut(provider to adUnitId) { BannerViewCache(provider, application, adUnitId) }
    }
}
