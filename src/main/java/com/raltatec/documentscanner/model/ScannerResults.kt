package com.raltatec.documentscanner.model

import androidx.annotation.Keep
import java.io.File

/**
 * A class representing the result of a scanner operation.
 *
 * @property originalImageFile The original image file.
 * @property croppedImageFile The cropped image file.
 * @property transformedImageFile The transformed image file.
 */
@Keep
data class ScannerResults(
    val originalImageFile: File? = null,
    val croppedImageFile: File? = null,
    val transformedImageFile: File? = null
)
