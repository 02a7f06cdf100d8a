// Stand-in for the layout library's display-metrics helper (renamed package metrics).
package metrics

import android.content.res.Resources
import kotlin.math.roundToInt

object DisplayMetricsUtil {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
