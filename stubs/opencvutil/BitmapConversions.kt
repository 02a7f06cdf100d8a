// Stand-in for the scanner library's Bitmap to Mat helper (renamed package opencvutil).
package opencvutil

import android.graphics.Bitmap
import org.opencv.android.Utils
import org.opencv.core.Mat

object BitmapConversions {
    /** The bitmap as a CV_8UC4 RGBA mat. */
    @JvmStatic
    fun toMat(bitmap: Bitmap): Mat = Mat().also { Utils.bitmapToMat(bitmap, it) }
}
