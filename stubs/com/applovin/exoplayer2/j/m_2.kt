// Stand-in for a shrinker-made comparator holder (shrunk name): points by x + y (min top-left, max bottom-right).
package com.applovin.exoplayer2.j

import org.opencv.core.Point

class m_2 {
    companion object {
        @JvmField
        val e: Comparator<Point> = Comparator { a, b -> (a.x + a.y).compareTo(b.x + b.y) }
    }
}
