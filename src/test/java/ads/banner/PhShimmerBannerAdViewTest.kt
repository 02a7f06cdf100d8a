/*
 * Checks the placeholder and load lifecycle of PhShimmerBannerAdView under Robolectric. A test
 * either starts loadAdCoroutine directly on Dispatchers.Main.immediate or attaches the view to an
 * activity window, then pumps the main looper. It then inspects the view's children, the field d
 * and the AdLoadStats counters. AdView.loadError forces a failed load, and tearDown clears it
 * together with AdLoadStats.instance so this static state does not leak into the next test.
 */
package ads.banner

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import performance.AdLoadStats
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhShimmerBannerAdViewTest {
    private val scope = MainScope()

    @After
    fun tearDown() {
        AdView.loadError = null
        AdLoadStats.instance = null
        scope.cancel()
    }

    @Test
    fun placeholderShimmersUntilTheLoadedBannerReplacesIt() {
        val view = PhShimmerBannerAdView(RuntimeEnvironment.getApplication()).apply {
            adUnitId = "unit-1"
            g = ColorStateList.valueOf(Color.RED)
            minHeight = 48
            minimumHeight = 60
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
        // Main.immediate runs the coroutine right here up to its first suspension, so the
        // placeholder already exists when the next lines look for it.
        val load = scope.launch(Dispatchers.Main.immediate) { view.loadAdCoroutine() }

        // The placeholder is expected to be the last child while the load is pending.
        val placeholder = view.getChildAt(view.childCount - 1)
        assertEquals(Color.RED, (placeholder.background as ColorDrawable).color)
        // The placeholder height is 60, taken from minimumHeight rather than from the minHeight of
        // 48.
        assertEquals(60, placeholder.layoutParams.height)
        assertTrue(view.d.isShimmerStarted)
        assertEquals(1, AdLoadStats.instance!!.startedLoads)

        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(load.isCompleted)
        assertTrue(view.getChildAt(view.childCount - 1) is AdView)
        // indexOfChild returns -1, so the placeholder was removed from the view rather than just
        // hidden.
        assertEquals(-1, view.indexOfChild(placeholder))
        assertFalse(view.d.isShimmerStarted)
        assertEquals(View.GONE, view.d.visibility)
        assertEquals(1, AdLoadStats.instance!!.loadTimes.size)
    }

    @Test
    fun attachedSlotWithoutAnAdIsGone() {
        AdView.loadError = LoadAdError(3, "No fill", "com.google.android.gms.ads")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PhShimmerBannerAdView(activity).apply { adUnitId = "unit-1" }
        activity.setContentView(view, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // idleFor also advances the looper clock by one second, so tasks delayed up to that point
        // run too, unlike with idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(View.GONE, view.visibility)
        // After the failed load, d is the only child left and the slot itself is GONE.
        assertEquals(listOf<View>(view.d), (0 until view.childCount).map(view::getChildAt))
        assertEquals(1, AdLoadStats.instance!!.loadTimes.size)
    }

    @Test
    fun aSlotAttachedAgainAfterItsAdKeepsOneAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PhShimmerBannerAdView(activity).apply { adUnitId = "unit-2" }
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        parent.addView(view, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()
        // Removing and re-adding the view attaches it to the window again after its ad has loaded.
        // The count below requires that this leaves exactly one AdView child.
        parent.removeView(view)
        parent.addView(view, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, (0 until view.childCount).count { view.getChildAt(it) is AdView })
    }
}
