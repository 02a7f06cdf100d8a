// Stand-in for the scanner library's point helper (renamed package geometry).
package geometry

import org.opencv.core.Point

object PointMath {
    @JvmStatic
    fun distance(a: Point, b: Point): Double = Math.hypot(a.x - b.x, a.y - b.y)
}
