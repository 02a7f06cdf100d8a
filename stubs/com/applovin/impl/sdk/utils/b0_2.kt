// Stand-in for a shrinker-made comparator holder (shrunk name): contours by area, largest first.
package com.applovin.impl.sdk.utils

import org.opencv.core.MatOfPoint
import org.opencv.imgproc.Imgproc

class b0_2 {
    companion object {
        @JvmField
        val e: Comparator<MatOfPoint> = Comparator { a, b -> Imgproc.contourArea(b).compareTo(Imgproc.contourArea(a)) }
    }
}
