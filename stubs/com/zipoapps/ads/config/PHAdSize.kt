// Stand-in for the ad helper's banner size spec (com.zipoapps.ads.config.PHAdSize), mapped to AdMob sizes.
package com.zipoapps.ads.config

import android.content.Context
import com.google.android.gms.ads.AdSize

data class PHAdSize(val sizeType: SizeType, val width: Int = 0, val height: Int = 0) {
    enum class SizeType { MREC, ADAPTIVE_ANCHORED }

    fun asAdSize(context: Context): AdSize? = when (sizeType) {
        SizeType.MREC -> AdSize.MEDIUM_RECTANGLE
        SizeType.ADAPTIVE_ANCHORED -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width)
    }
}
