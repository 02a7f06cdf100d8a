/*
 * Shows a coloured placeholder while an ad loads, counts the load in the shared AdLoadStats, then
 * either adds the loaded result or hides the view, and records the elapsed milliseconds as a
 * LoadTimeEntry. Both stats steps reuse AdLoadStats.instance, creating it on first use.
 */
package ads.banner

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import performance.AdLoadStats
import performance.LoadTimeEntry
import kotlin.math.max

suspend fun PhShimmerBaseAdView.loadAdCoroutine() {
    // Placeholder view shown while the ad is loading
    val placeholderView = View(context)
        .apply { background = ColorDrawable(g.defaultColor) }
    // A WRAP_CONTENT parent gives the placeholder no height of its own, so it uses the larger of
    // the two minimum heights; for example, 0 and 50 give 50.
    when(layoutParams.height){
        ViewGroup.LayoutParams.WRAP_CONTENT->{
            val viewMinHeight=minHeight
            val viewMinimumHeight=minimumHeight
            val minHeight = max(viewMinHeight,viewMinimumHeight)
            addView(placeholderView,FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minHeight))}
        else->{
            addView(placeholderView,FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))}
    }
    val startTime = System.currentTimeMillis()

    // Count a started load
    val loadStats = AdLoadStats.instance ?: AdLoadStats().also { AdLoadStats.instance = it }
    loadStats.startedLoads++

    d.startShimmer()
    // If the call returns non-null, that result is added in place of the placeholder; on null the
    // whole view is set to GONE.
    e(adLoadingListener)?.let {
        addView(it)
        removeView(placeholderView)
        a()}
        ?: setVisibility(View.GONE)

    removeView(placeholderView)
    a()

    // Record the total loading time
    val stats = AdLoadStats.instance ?: AdLoadStats().also { AdLoadStats.instance = it }
    // The timer spans the suspending load, so any waiting time is included.
    val timeElapsed = System.currentTimeMillis() - startTime

    stats.record(LoadTimeEntry(timeElapsed, stats))
}
