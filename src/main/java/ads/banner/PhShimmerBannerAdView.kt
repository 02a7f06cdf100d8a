package ads.banner

import ads.AdLoadCallback
import ads.AdProvider
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zipoapps.ads.config.PHAdSize

/** A banner slot: its ad comes from the banner cache of its provider and ad unit, at the screen's width. */
class PhShimmerBannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PhShimmerBaseAdView(context, attrs, defStyleAttr) {
    var provider = AdProvider.ADMOB
    var adUnitId = ""
    var sizeType = PHAdSize.SizeType.ADAPTIVE_ANCHORED

    /** The event that shows this banner, for the cache's log. */
    var eventName = "banner"

    override suspend fun e(listener: AdLoadCallback?): View? {
        val metrics = resources.displayMetrics
        val size = PHAdSize(sizeType, (metrics.widthPixels / metrics.density).toInt())
        return cacheFor(provider, context.applicationContext as Application, adUnitId)
            .getBanner(eventName, size, listener ?: object : AdLoadCallback {})
            .getOrNull()
    }

    companion object {
        private val caches = mutableMapOf<Pair<AdProvider, String>, BannerViewCache>()

        /** One cache per provider and ad unit for the whole process. */
        internal fun cacheFor(provider: AdProvider, application: Application, adUnitId: String) =
            caches.getOrPut(provider to adUnitId) { BannerViewCache(provider, application, adUnitId) }
    }
}
