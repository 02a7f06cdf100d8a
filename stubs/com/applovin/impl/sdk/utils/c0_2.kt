// Stand-in for a shrinker-made comparator holder (shrunk name): points by y - x (min top-right, max bottom-left).
package com.applovin.impl.sdk.utils

import org.opencv.core.Point

class c0_2 {
    companion object {
        @JvmField
        val e: Comparator<Point> = Comparator { a, b -> (a.y - a.x).compareTo(b.y - b.x) }
    }
}
