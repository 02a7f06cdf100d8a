/*
 * Feeds e_2 and e_2.c synthetic images and checks the geometry or colour of what comes back. Grey
 * OpenCV mats with a bright polygon test corner finding, including a five-point outline and an
 * empty dark image. An ARGB bitmap with a two-colour rectangle tests cropping from corners given
 * out of order. Hand-built camera frames in interleaved and planar chroma layouts must convert to
 * the same RGBA red.
 */
package com.bumptech.glide

import android.graphics.Bitmap
import android.graphics.Color
import android.media.Image
import androidx.camera.core.d_2
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.imgproc.Imgproc
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentImageTest {

    /** A light polygon on a dark 400x300 ground. */
    private fun page(vararg corners: Point): Mat {
        // The native library has to be loaded before any Mat is created.
        nu.pattern.OpenCV.loadLocally()
        // 300 rows by 400 columns means width 400 and height 300, in one 8-bit channel set to 30.
        val mat = Mat(300, 400, CvType.CV_8UC1, Scalar(30.0))
        // The polygon is filled with 230, giving a sharp edge against the 30 background.
        Imgproc.fillConvexPoly(mat, MatOfPoint(*corners), Scalar(230.0))
        return mat
    }

    private fun assertCorners(expected: List<Point>, actual: Array<Point>) {
        // Exactly four corners, in the expected order, each within 6 pixels on both axes; the
        // message lists every corner found.
        assertEquals(4, actual.size)
        for (i in expected.indices) {
            val message = "corner $i: ${actual.toList()}"
            assertEquals(message, expected[i].x, actual[i].x, 6.0)
            assertEquals(message, expected[i].y, actual[i].y, 6.0)
        }
    }

    @Test
    fun findsTheFourCornersInOrder() {
        val mat = page(Point(60.0, 50.0), Point(330.0, 70.0), Point(310.0, 250.0), Point(80.0, 230.0))

        val found = e_2.c.n(mat)!!

        // The corners were drawn top-left, top-right, bottom-right, bottom-left, and must come
        // back in that same order.
        assertCorners(
            listOf(Point(60.0, 50.0), Point(330.0, 70.0), Point(310.0, 250.0), Point(80.0, 230.0)),
            found.corners
        )
    }

    @Test
    fun fivePointOutlineGetsItsMissingCornerRebuilt() {
        // A page with its top-left corner folded away.
        val mat = page(Point(110.0, 50.0), Point(350.0, 50.0), Point(350.0, 250.0), Point(50.0, 250.0), Point(50.0, 110.0))

        val found = e_2.c.n(mat)!!

        // The rebuilt corner (50, 50) is where the top edge at y = 50 meets the left edge at x =
        // 50.
        assertCorners(
            listOf(Point(50.0, 50.0), Point(350.0, 50.0), Point(350.0, 250.0), Point(50.0, 250.0)),
            found.corners
        )
    }

    @Test
    fun darkImageHasNoDocument() {
        nu.pattern.OpenCV.loadLocally()
        // A uniform dark image must give null rather than a set of corners.
        assertNull(e_2.c.n(Mat(300, 400, CvType.CV_8UC1, Scalar(30.0))))
    }

    @Test
    fun cropWarpsTheQuadrilateralUpright() {
        // Left half of the 100x120 page red, right half green, on white.
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        // The rectangle spans x 50–149 and y 40–159, so it is 100 wide and 120 tall, and red where
        // x < 100.
        for (y in 40 until 160) for (x in 50 until 150) bitmap.setPixel(x, y, if (x < 100) Color.RED else Color.GREEN)

        // Corners in no particular order.
        val page = e_2.c.p(bitmap, 150f, 160f, 50f, 40f, 50f, 160f, 150f, 40f)

        // The output is the size of the rectangle. Pixel (20, 60) lies in the left half and (80,
        // 60) in the right, so the colours show the crop kept its orientation even though the
        // corners were given out of order.
        assertEquals(100, page.width)
        assertEquals(120, page.height)
        assertEquals(Color.RED, page.getPixel(20, 60))
        assertEquals(Color.GREEN, page.getPixel(80, 60))
    }

    /** A camera frame of one colour: Y 100, U 90, V 200 gives a strong red. */
    private class Frame(private val planes: Array<Plane>) : Image() {
        override fun getFormat() = 35
        /**
         * An 8×4 frame, so each chroma plane holds 4×2 samples.
         */
        override fun getWidth() = 8
        override fun getHeight() = 4
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = planes
        override fun close() {}
    }

    private class FramePlane(private val buffer: ByteBuffer, private val pixelStride: Int, private val rowStride: Int) :
        Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = buffer
    }

    /** Luma rows of 8 samples (100) and 2 bytes of padding (0) each. */
    private fun luma() = FramePlane(ByteBuffer.allocateDirect(38).apply {
        // 38 bytes are three rows of 10 plus a last row of 8 with no trailing padding; i % 10 < 8
        // marks the sample positions.
        for (i in 0 until 38) put(i, (if (i % 10 < 8) 100 else 0).toByte())
    }, 1, 10)

    private fun assertRed(rgba: Mat) {
        assertEquals(4, rgba.rows())
        assertEquals(8, rgba.cols())
        assertEquals(CvType.CV_8UC4, rgba.type())
        // 4 rows × 8 columns × 4 channels = 128 bytes.
        val bytes = ByteArray(4 * 8 * 4)
        rgba.get(0, 0, bytes)
        for (i in bytes.indices step 4) {
            // and 255 turns signed bytes back into 0–255.
            val (r, g, b) = Triple(bytes[i].toInt() and 255, bytes[i + 1].toInt() and 255, bytes[i + 2].toInt() and 255)
            assertTrue("pixel ${i / 4}: $r $g $b", r > 190 && g < 80 && b < 50)
        }
    }

    @Test
    fun interleavedChromaFramesConvertToRgba() {
        for (vFirst in listOf(true, false)) {
            // One chroma buffer, V U V U ... (NV21) or U V U V ... (NV12); each plane starts at its first sample.
            val chroma = ByteBuffer.allocateDirect(16)
            // Even indices hold V (200) when V comes first, and U (90) otherwise.
            for (i in 0 until 16) chroma.put(i, (if ((i % 2 == 0) == vFirst) 200 else 90).toByte())
            // Duplicates share one buffer's contents; position picks each plane's first sample,
            // and slice makes that sample index 0.
            val u = chroma.duplicate().position(if (vFirst) 1 else 0)
            val v = chroma.duplicate().position(if (vFirst) 0 else 1)
            // A pixel stride of 2 and a row stride of 8 make each chroma row 4 samples spread over
            // 8 bytes.
            val frame = Frame(arrayOf(luma(), FramePlane(u.slice(), 2, 8), FramePlane(v.slice(), 2, 8)))

            // Both orders must give the same red.
            assertRed(e_2.y(d_2(frame)))
        }
    }

    @Test
    fun planarFramesWithPaddedChromaRowsConvertToRgba() {
        // Chroma rows of 4 samples and 3 bytes of padding (0) each; no padding after the last row.
        fun chroma(value: Int) = ByteBuffer.allocateDirect(11).apply {
            // 11 = 4 samples + 3 padding + 4 samples, and i % 7 < 4 selects the positions 0–3 and
            // 7–10.
            for (i in 0 until 11) put(i, (if (i % 7 < 4) value else 0).toByte())
        }
        // A pixel stride of 1 with a row stride of 7 gives separate U (90) and V (200) planes with
        // padded rows.
        val frame = Frame(arrayOf(luma(), FramePlane(chroma(90), 1, 7), FramePlane(chroma(200), 1, 7)))

        assertRed(e_2.y(d_2(frame)))
    }
}
