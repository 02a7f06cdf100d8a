package ads.banner

import ads.AdLoadCallback
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * An ad slot that shows a placeholder in [g] with a shimmer over it while [e] loads the ad
 * (loadAdCoroutine), from the time the view is attached until it is detached. Once a load has
 * finished, attaching the view again loads no second ad; a load cancelled by a detach starts again.
 */
abstract class PhShimmerBaseAdView(context: Context) : FrameLayout(context) {
    /** The placeholder's colour. */
    var g: ColorStateList = ColorStateList.valueOf(Color.LTGRAY)

    /** The shimmer, drawn over the placeholder. */
    val d = ShimmerFrameLayout(context).also {
        it.translationZ = 1f
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The placeholder's least height when the slot wraps its content. */
    var minHeight = 0

    var adLoadingListener: AdLoadCallback? = null

    private var loadJob: Job? = null

    private var loadFinished = false

    /** Loads the ad: its view, or null when there is none. */
    abstract suspend fun e(listener: AdLoadCallback?): View?

    /** Stops and hides the shimmer. */
    fun a() {
        d.stopShimmer()
        d.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!loadFinished) {
            loadJob = MainScope().launch {
                loadAdCoroutine()
                loadFinished = true
            }
        }
    }

    override fun onDetachedFromWindow() {
        loadJob?.cancel()
        super.onDetachedFromWindow()
    }
}
