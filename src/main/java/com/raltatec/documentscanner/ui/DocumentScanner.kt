package com.raltatec.documentscanner.ui

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * A class that represents a document scanner.
 */
class DocumentScanner {

    /**
     * The configuration for the document scanner.
     *
     * @property imageQuality the quality of the scanned image
     * @property imageSize the size of the scanned image, -1 by default
     * @property imageType the compress format of the scanned image
     */
    @Keep
    data class Configuration(
        var imageQuality: Int = 100,
        var imageSize: Long = -1L,
        var imageType: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    )
}
