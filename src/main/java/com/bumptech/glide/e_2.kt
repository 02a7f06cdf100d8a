/*
 * Gathers unrelated helpers in one class that implements eight callback and factory interfaces and
 * keeps no instance state. The companion object holds shared instances and static utilities: a
 * binder call retried under the process identity, DateTime conversions, a bitmap path where j
 * scales a picture to cover a view and passes it to o for RenderScript blurring, coroutine and
 * channel helpers, and a camera-frame-to-RGBA converter. Instance methods parse an AES-GCM key,
 * shorten repeating stack traces and wrap an update-service binder. With OpenCV, n finds a
 * document's corners and orders them through u, and p straightens the document with a perspective
 * warp.
 */
package com.bumptech.glide

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.a_2
import androidx.camera.core.d_2
import androidx.camera.core.l_2
import appupdate.AppUpdateService
import appupdate.AppUpdateServiceProxy
import appupdate.UpdateListener
import binderutil.BinderCall
import camera.CameraFrame
import kotlinx.coroutines.channels.ReceiveChannel
import com.applovin.impl.sdk.utils.b0_2
import com.applovin.impl.sdk.utils.c0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import dateformat.DateFormatException
import datetime.DateTime
import divcore.DivViewFacade
import divdata.BlurConfig
import divdata.ContentItem
import divdi.ComponentFactory
import divdi.DivComponent
import divimage.BlurLayoutListener
import divview.DivView
import engine.Resource
import expression.ExpressionResolver
import geometry.PointMath
import load.Options
import metrics.DisplayMetricsUtil
import opencvutil.BitmapConversions
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.proto.AesGcmKey as AesGcmKeyProto
import com.google.crypto.tink.aead.AesGcmKey
import playservices.AesGcmParamsUtil
import com.google.crypto.tink.util.SecretBytes
import com.google.crypto.tink.InsecureSecretKeyAccess
import playservices.CollectionsUtil
import playservices.FactorySupplier
import playservices.FlagHolder
import playservices.InstallRequest
import com.google.crypto.tink.internal.Serialization
import playservices.KeyParser
import com.google.crypto.tink.internal.ProtoKeySerialization
import playservices.Mapper
import playservices.ObjectConsumer
import com.google.crypto.tink.Key
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import playservices.SizeAdapter
import playservices.TaskRunner
import playservices.Transformer
import playservices.ValueHolder
import playservices.VideoFrameProcessor
import rewards.RewardItem
import rewards.RewardListener
import scanner.DocumentCorners
import stacktrace.StackTraceTrimmingStrategy
import transcode.ResourceTranscoder
import widgets.TransientView
import java.nio.Buffer
import java.security.GeneralSecurityException
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.CancellationException
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfInt
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Has no fields of its own, so every instance behaves the same, and the companion keeps several
 * ready-made instances that callers can share.
 */
open class e_2 : UpdateListener, com.google.gson.internal.ObjectConstructor<Any>, StackTraceTrimmingStrategy, ResourceTranscoder,
    ObjectConsumer, RewardListener, FactorySupplier, KeyParser {

    companion object {

        /**
         * Shared instances are created when the class loads; since the class holds no state, c, e,
         * i, k, n and o are interchangeable objects of this class.
         */
        @JvmField
        val c = e_2()

        @JvmField
        val d = f_2()

        @JvmField
        val e = e_2()

        @JvmField
        val f = Transformer(2)

        @JvmField
        val g = Mapper(2)

        @JvmField
        val h = FlagHolder(1)

        @JvmField
        val i = e_2()

        @JvmField
        val j = SizeAdapter(1)

        @JvmField
        val k = e_2()

        @JvmField
        val l = TaskRunner(2)

        @JvmField
        val m = ValueHolder(0)

        @JvmField
        val n = e_2()

        @JvmField
        val o = e_2()

        /**
         * Twelve attribute ids: three from the platform followed by nine from the SDK's resource
         * class. Code that reads styled attributes with this array gets the values back at the
         * same positions.
         */
        @JvmField
        val p =
            intArrayOf(
                android.R.attr.orientation,
                android.R.attr.clipToPadding,
                android.R.attr.descendantFocusability,
                com.applovin.sdk.R.attr.fastScrollEnabled,
                com.applovin.sdk.R.attr.fastScrollHorizontalThumbDrawable,
                com.applovin.sdk.R.attr.fastScrollHorizontalTrackDrawable,
                com.applovin.sdk.R.attr.fastScrollVerticalThumbDrawable,
                com.applovin.sdk.R.attr.fastScrollVerticalTrackDrawable,
                com.applovin.sdk.R.attr.layoutManager,
                com.applovin.sdk.R.attr.reverseLayout,
                com.applovin.sdk.R.attr.spanCount,
                com.applovin.sdk.R.attr.stackFromEnd
            )

        /**
         * Runs the call once as is; only a SecurityException leads to a second attempt, and any
         * other exception propagates from the first try.
         */
        @JvmStatic
        fun A(call: BinderCall): Any? {
            try {
                return call.call()
            } catch (error: SecurityException) {
                // Clearing the identity makes the retry run as this process instead of the binder
                // caller. The token lets the finally block restore the caller's identity even if
                // the retry throws, so later code on this thread still sees the real caller. A
                // SecurityException from the retry is not caught.
                val clearCallingIdentity = Binder.clearCallingIdentity()
                try {
                    return call.call()
                } finally {
                    Binder.restoreCallingIdentity(clearCallingIdentity)
                }
            }
        }

        /**
         * Maps a zero-based index to the one-based value at that position in 1..6, so index 0
         * gives 1 and index 5 gives 6. Any other index, negative or above 5, falls through the
         * loop and also gives 1, so index 0 and an out-of-range index give the same result.
         */
        @JvmStatic
        fun B(index: Int): Int {
            for (value in intArrayOf(1, 2, 3, 4, 5, 6)) {
                val ordinal = value - 1
                if (value != 0) {
                    if (ordinal == index) {
                        return value
                    }
                } else {
                    throw NullPointerException()
                }
            }
            return 1
        }

        /**
         * Rejects date patterns that contain a zone letter. Lowercasing first lets one contains
         * check catch both z and Z, so "HH:mm Z" throws DateFormatException while "yyyy-MM-dd"
         * passes and nothing is returned.
         */
        @JvmStatic
        fun f(str: String) {
            val lowerCase = str.lowercase(Locale.getDefault())
            if (lowerCase.contains("z", false)) {
                throw DateFormatException("z/Z not supported in [$str]")
            }
        }

        /**
         * Builds a Calendar at the same instant as the DateTime, set to its time zone, so fields
         * such as the hour are read in that zone rather than in the device's zone.
         */
        @JvmStatic
        fun g(dateTime: DateTime): Calendar {
            val calendar = Calendar.getInstance()
            calendar.setTimeZone(dateTime.timezone)
            calendar.setTimeInMillis(dateTime.timestampMillis)
            return calendar
        }

        /**
         * Shifts the instant back by the zone's raw offset, which leaves out daylight saving. For
         * example, timestampMillis 0 with a raw offset of +2 hours (7,200,000 ms) gives a Date
         * holding -7,200,000.
         */
        @JvmStatic
        fun i(dateTime: DateTime): Date {
            return Date(dateTime.timestampMillis - dateTime.timezone.getRawOffset())
        }

        /**
         * Apply blur on layout if needed, otherwise immediate
         */
        @JvmStatic
        fun j(
            bitmap: Bitmap,
            target: View,
            list: List<ContentItem>?,
            component: DivComponent,
            resolver: ExpressionResolver,
            onPrepared: Function1<Bitmap, Unit>
        ) {
            // Without a content list there is nothing to blur or scale, so the original bitmap is
            // delivered at once, unscaled.
            if (list == null) {
                onPrepared.invoke(bitmap)
                return
            }
            // Before the view has its final size, its width and height can't be used for scaling,
            // so the work is handed to a layout listener built from all the same arguments.
            if (!target.isLaidOut() || target.isLayoutRequested()) {
                target.addOnLayoutChangeListener(BlurLayoutListener(target, bitmap, list, component, resolver, onPrepared))
            } else {

                // Scale the bitmap so that it covers the target view
                val scale = maxOf(target.getHeight().toFloat() / bitmap.height, target.getWidth().toFloat() / bitmap.width)
                // Worked example: a 100x50 bitmap for a 200x200 view gives scale max(200/50,
                // 200/100) = 4, so the copy is 400x200. Taking the larger ratio makes the copy
                // cover the view on both axes; here it overflows in width.
                var result =
                    Bitmap.createScaledBitmap(
                        bitmap,
                        (bitmap.width * scale).toInt(),
                        (scale * bitmap.height).toInt(),
                        false
                    )

                // Blurs run in list order, each on the previous output. Other item kinds are
                // skipped, so a list with no Blur items yields just the scaled copy.
                for (item in list) {
                    if (item !is ContentItem.Blur) continue
                    result = o(result, item.blur, component, resolver)
                }
                onPrepared.invoke(result)
            }
        }

        /**
         * Returns true only for a uri whose authority is exactly "download" and which carries a
         * url query parameter, and only when the facade is a DivView. A null uri, any other
         * authority or a missing parameter gives false. The method only tests and starts nothing.
         */
        @JvmStatic
        fun k(localUri: Uri?, divViewFacade: DivViewFacade): Boolean {
            val authority = localUri?.authority
            if (authority == null) return false

            return if ("download" == authority) {
                val urlParam = localUri?.getQueryParameter("url")
                if (urlParam == null) {
                    return false
                }

                if (divViewFacade !is DivView) {
                    return false
                }

                true
            } else {
                false
            }
        }

        /**
         * Cancels the channel with a cause that matches how consumption ended. A null cause
         * cancels with null, and a CancellationException is passed on unchanged. Any other error
         * is wrapped in a new CancellationException whose cause is that error, so the original
         * failure stays reachable.
         */
        @JvmStatic
        fun l(channel: ReceiveChannel<*>, cause: Throwable?) {
            var cancellationException: CancellationException? = null
            if (cause != null) {
                if (cause is CancellationException) {
                    cancellationException = cause
                }
                if (cancellationException == null) {
                    cancellationException = CancellationException("Channel was consumed, consumer had failed")
                    cancellationException.initCause(cause)
                }
            }
            channel.cancel(cancellationException)
        }

        @JvmStatic
        fun o(
            bitmap: Bitmap,
            blur: BlurConfig,
            component: DivComponent,
            resolver: ExpressionResolver
        ): Bitmap {

            // The radius expression yields a Long, which is narrowed to Int with saturation.
            // Shifting right by 31 leaves 0 or -1 exactly when the value fits in an Int. For
            // 3,000,000,000 the shift gives 1, so the radius becomes Int.MAX_VALUE rather than
            // wrapping to a negative number.
            val radius = blur.radius.evaluate(resolver).toLong()
            val highBits = radius shr 31
            val intRadius =
                if (highBits == 0L || highBits == -1L) {
                    radius.toInt()
                } else if (radius > 0) {
                    Int.MAX_VALUE
                } else {
                    Int.MIN_VALUE
                }

            // A zero radius returns the same bitmap object and does no RenderScript work.
            if (intRadius == 0) return bitmap

            // Example: 50 px is above the cap, so blurRadius stays 25 and scaleRatio is 2. A
            // 400x200 bitmap is shrunk to 200x100 and blurred at 25. At 10 px, blurRadius is 10
            // and no scaling happens.
            val radiusPx = DisplayMetricsUtil.dpToPx(intRadius)
            var blurRadius = 25
            val scaleRatio: Float
            if (radiusPx > 25) {
                scaleRatio = radiusPx * 1f / 25
            } else {
                blurRadius = radiusPx
                scaleRatio = 1f
            }
            var result = bitmap
            if (scaleRatio != 1f) {
                // The intrinsic blur radius is limited to 25, so the image is downscaled instead
                result =
                    Bitmap.createScaledBitmap(
                        result,
                        (result.width / scaleRatio).toInt(),
                        (result.height / scaleRatio).toInt(),
                        false
                    )
            }

            // The component must be a ComponentFactory.ComponentImpl, or the cast throws
            // ClassCastException. Its provider supplies the RenderScript context.
            val renderScript = (component as ComponentFactory.ComponentImpl).renderScriptProvider.get()
            val input = Allocation.createFromBitmap(renderScript, result)
            // The output allocation takes the input's type, so it has the same size and element.
            val output = Allocation.createTyped(renderScript, input.type)

            val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            blur.setRadius(blurRadius.toFloat())
            blur.setInput(input)
            blur.forEach(output)

            // The blurred pixels are written back into result. When scaleRatio is 1, result is
            // still the bitmap that was passed in, so that bitmap changes in place. Otherwise the
            // returned bitmap is the smaller, downscaled copy.
            output.copyTo(result)

            return result
        }

        /**
         * Walks up the parent chain: a view counts as transient if it or an ancestor reports
         * isTransient. The walk stops with false at the first view that isn't a TransientView or
         * has no ViewGroup parent.
         */
        @JvmStatic
        fun q(view: View): Boolean {
            if (view !is TransientView) return false
            if (view.isTransient()) return true

            val parent = view.getParent()
            val viewGroup = if (parent is ViewGroup) parent else null
            return if (viewGroup != null) q(viewGroup) else false
        }

        /**
         * Wraps the pair as an immutable map with one entry; null first or second values are kept
         * as they are.
         */
        @JvmStatic
        fun t(pair: Pair<*, *>): Map<Any?, Any?> {
            return Collections.singletonMap<Any?, Any?>(pair.first, pair.second)
        }

        /**
         * Starts the continuation through its interceptor by passing it to
         * androidx.databinding.a_2.H with Unit as the resume value. If that throws, completion is
         * resumed with the value g_2.e builds from the error, and then the error is rethrown, so
         * both the awaiting coroutine and the direct caller see the failure.
         */
        @JvmStatic
        fun v(continuation: Continuation<Any?>, completion: Continuation<Any?>) {
            try {
                androidx.databinding.a_2.H(
                    continuation.intercepted(),
                    Unit,
                    null
                )
                return
            } catch (error: Throwable) {
                completion.resumeWith(g_2.e(error))
                throw error
            }
        }

        /**
         * Follows the same pattern as v, but the coroutine is first built, unintercepted, from a
         * suspending block with receiver and completion, then intercepted before it starts. The
         * cast assumes block is a suspend lambda that takes the receiver.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun w(block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?, completion: Continuation<Any?>) {
            try {
                androidx.databinding.a_2.H(
                    (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(
                        receiver,
                        completion
                    ).intercepted(), Unit, null
                )
                return
            } catch (error: Throwable) {
                completion.resumeWith(g_2.e(error))
                throw error
            }
        }

        /**
         * Converts a camera frame to an RGBA Mat. Only YUV_420_888 frames with three planes are
         * converted; any other frame yields an empty Mat. OpenCV's native code is loaded first
         * because the Mat constructors need it.
         */
        @JvmStatic
        fun y(imageProxy: l_2): Mat {
            nu.pattern.OpenCV.loadLocally()
            val result = Mat()
            val image = imageProxy as d_2
            if (image.getFormat() == ImageFormat.YUV_420_888 && image.v().size == 3) {
                // A chroma pixel stride of 2 means U and V samples alternate within one buffer, so
                // the chroma can go straight to the two-plane conversion. Any other stride is
                // treated as separate planes that must be repacked.
                val pixelStride = image.v()[1].b()
                var row = 0
                // The mat whose dataAddr() is lower is passed to cvtColorTwoPlane, and the
                // conversion (NV12 or NV21) goes with that choice, so the two must always be
                // swapped together.
                if (pixelStride == 2) {
                    val yBuffer = image.v()[0].a()
                    val uBuffer = image.v()[1].a()
                    val vBuffer = image.v()[2].a()
                    val frame = imageProxy as CameraFrame
                    // These Mats wrap the plane buffers and use each plane's row stride as the
                    // step, which skips row padding. A chroma Mat has half the width and height
                    // and two channels per element.
                    val yMat = Mat(frame.height, frame.width, CvType.CV_8UC1, yBuffer, image.v()[0].c().toLong())
                    val chromaType = CvType.CV_8UC2
                    val uMat = Mat(frame.height / 2, frame.width / 2, chromaType, uBuffer, image.v()[1].c().toLong())
                    val vMat = Mat(frame.height / 2, frame.width / 2, chromaType, vBuffer, image.v()[2].c().toLong())
                    if (vMat.dataAddr() - uMat.dataAddr() > 0L) {
                        Imgproc.cvtColorTwoPlane(yMat, uMat, result, Imgproc.COLOR_YUV2RGBA_NV12)
                    } else {
                        Imgproc.cvtColorTwoPlane(yMat, vMat, result, Imgproc.COLOR_YUV2RGBA_NV21)
                    }
                } else {
                    val frame = imageProxy as CameraFrame
                    val width = frame.width
                    val height = frame.height
                    // I420 needs the full luma plane plus two quarter-size chroma planes, so
                    // height*3/2 rows of width bytes. For 640x480 that is (240 + 480) * 640 =
                    // 460,800 bytes, with U starting at 307,200 and V at 384,000, each 76,800
                    // bytes long.
                    val bytes = ByteArray((height / 2 + height) * width)
                    val yBuffer = image.v()[0].a()
                    val uBuffer = image.v()[1].a()
                    val vBuffer = image.v()[2].a()
                    // The first plane's rows are copied one by one, leaving out their row padding.
                    for (lumaRow in 0 until frame.height) {
                        (yBuffer as Buffer).position(lumaRow * image.v()[0].c())
                        yBuffer.get(bytes, lumaRow * frame.width, frame.width)
                    }
                    val rowStride = image.v()[1].c()
                    val frameWidth = frame.width
                    // Counts the padding bytes after each chroma row. With a row stride of 330 and
                    // a width of 640, each row has 10 padding bytes after its 320 samples.
                    val rowPadding = rowStride - frameWidth / 2
                    val frameHeight = frame.height
                    var offset = frameHeight * frameWidth
                    // Without padding, each chroma plane is one contiguous run copied in a single
                    // get. offset isn't advanced in this branch, so V's start is computed as a
                    // quarter frame past offset.
                    if (rowPadding == 0) {
                        uBuffer.get(bytes, offset, frameHeight * frameWidth / 4)
                        vBuffer.get(bytes, frameHeight * frameWidth / 4 + offset, frameHeight * frameWidth / 4)
                    } else {
                        val rows = frameHeight / 2
                        for (chromaRow in 0 until rows) {
                            uBuffer.get(bytes, offset, frame.width / 2)
                            offset += frame.width / 2
                            // No skip follows the last row, because setting a position beyond the
                            // buffer's limit throws and nothing after that row is read.
                            if (chromaRow < frame.height / 2 - 1) {
                                (uBuffer as Buffer).position(uBuffer.position() + rowPadding)
                            }
                        }
                        // V rows are appended straight after the U rows, continuing from the same
                        // offset; row is still 0 here because the branch above never changes it.
                        while (row < rows) {
                            vBuffer.get(bytes, offset, frame.width / 2)
                            offset += frame.width / 2
                            if (row < frame.height / 2 - 1) {
                                (vBuffer as Buffer).position(vBuffer.position() + rowPadding)
                            }
                            row++
                        }
                    }
                    // The packed bytes form one single-channel Mat of height*3/2 rows, the layout
                    // COLOR_YUV2RGBA_I420 expects, and the conversion produces four channels.
                    val packed = Mat(frameHeight / 2 + frameHeight, frame.width, CvType.CV_8UC1)
                    packed.put(0, 0, bytes)
                    Imgproc.cvtColor(packed, result, Imgproc.COLOR_YUV2RGBA_I420, 4)
                }
            }
            return result
        }

        /**
         * Throws IllegalStateException with the given message when not called on the main thread.
         * r makes the check by comparing the current thread with the main looper's thread by
         * identity.
         */
        @JvmStatic
        fun m() {
            check(r()) { "Not in application's main thread" }
        }

        @JvmStatic
        fun r(): Boolean {
            return Looper.getMainLooper().getThread() === Thread.currentThread()
        }

        /**
         * Gives a capacity at which size entries stay under a 0.75 load factor. Below 3 it is size
         * + 1, so 2 gives 3, and 12 gives 12 / 0.75 + 1 = 17. From 1073741824 upward it is
         * Int.MAX_VALUE. A negative size is returned unchanged.
         */
        @JvmStatic
        fun s(size: Int): Int {
            if (size >= 0) {
                return if (size < 3) size + 1 else if (size < 1073741824) (size / 0.75f + 1.0f).toInt() else Int.MAX_VALUE
            }
            return size
        }

        /**
         * Returns an immutable one-entry copy of the map's first entry in iteration order, and any
         * further entries are dropped. An empty map makes iterator().next() throw
         * NoSuchElementException.
         */
        @JvmStatic
        fun <K, V> x(map: Map<K, V>): Map<K, V> {
            val next = map.entries.iterator().next()
            return Collections.singletonMap(next.key, next.value)
        }

        /**
         * Maps 0..4 to 1..5, so 0 gives 1 and 4 gives 5; every other input, including negatives,
         * gives 0.
         */
        @JvmStatic
        fun z(i: Int): Int {
            if (i != 0) {
                if (i != 1) {
                    return if (i != 2) {
                        return if (i != 3) {
                            if (i != 4) {
                                0
                            } else {
                                5
                            }
                        } else {
                            4
                        }
                    } else {
                        3
                    }
                } else {
                    return 2
                }
            } else {
                return 1
            }
        }
    }

    /**
     * Turns a serialized AES-GCM key into a key object. The type URL must match exactly, else
     * IllegalArgumentException, and the proto must be version 0, else GeneralSecurityException.
     * Key size comes from the key bytes' length, so a 32-byte value yields 32-byte parameters,
     * while the IV size of 12 and tag size of 16 are fixed. The output prefix type selects the
     * variant, and the id requirement is carried over.
     */
    @Throws(GeneralSecurityException::class)
    override fun b_5(serialization: Serialization): Key {
        val protoSerialization = serialization as ProtoKeySerialization
        if (!protoSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
        }
        try {
            val keyProto = AesGcmKeyProto.parseFrom(protoSerialization.value, ExtensionRegistryLite.getEmptyRegistry())
            if (keyProto.getVersion() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val parametersBuilder = AesGcmParameters.builder()
            parametersBuilder.setKeySizeBytes(keyProto.getKeyValue().size())
            parametersBuilder.setIvSizeBytes(12)
            parametersBuilder.setTagSizeBytes(16)
            parametersBuilder.setVariant(AesGcmParamsUtil.toVariant(protoSerialization.outputPrefixType))
            val parameters = parametersBuilder.build()
            val keyBuilder = AesGcmKey.builder()
            keyBuilder.setParameters(parameters)
            // The key bytes are copied into SecretBytes, with InsecureSecretKeyAccess as the
            // access token that the copy requires.
            keyBuilder.setKeyBytes(SecretBytes.copyFrom(keyProto.getKeyValue().toByteArray(), InsecureSecretKeyAccess.get()))
            keyBuilder.setIdRequirement(protoSerialization.idRequirementOrNull)
            return keyBuilder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesGcmKey failed")
        }
    }

    /**
     * Shrinks stack traces that repeat a block of frames. loops maps each frame to the last index
     * where it was seen. When a frame recurs, the distance back to that index is taken as the
     * block length, and the next block of that length is compared with the earlier one. A
     * non-repeating frame is copied and resets repeatCount to 1.
     */
    override fun c(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
        val loops = HashMap<StackTraceElement, Int>()
        val result = arrayOfNulls<StackTraceElement>(stackTrace.size)
        var newSize = 0
        var repeatCount = 1
        var index = 0
        while (index < stackTrace.size) {
            val element = stackTrace[index]
            val firstOccurrence = loops[element]
            var last = index
            var repeated = false
            if (firstOccurrence != null) {
                // Example: for A B A B C, at index 2 frame A was last seen at 0, so the length is
                // 2. Frames 2..3 equal frames 0..1, so the block is copied, repeatCount becomes 2
                // and the scan jumps to index 4.
                val loopLength = index - firstOccurrence
                var matches = false
                // A block that would run past the end of the trace can't be compared, so the frame
                // is then treated as not repeated.
                if (index + loopLength <= stackTrace.size) {
                    matches = true
                    for (offset in 0 until loopLength) {
                        if (!stackTrace[firstOccurrence + offset].equals(stackTrace[index + offset])) {
                            matches = false
                            break
                        }
                    }
                }
                if (matches) {
                    val length = index - firstOccurrence
                    // Keep at most ten copies of a repeated block
                    if (repeatCount < 10) {
                        System.arraycopy(stackTrace, index, result, newSize, length)
                        newSize += length
                        repeatCount++
                    }
                    last = length - 1 + index
                    repeated = true
                }
            }
            if (!repeated) {
                result[newSize] = stackTrace[index]
                newSize++
                repeatCount = 1
            }
            // Only the frame at the current index is recorded; frames inside a skipped block keep
            // their older positions.
            loops[element] = index
            index = last + 1
        }
        val trimmed = arrayOfNulls<StackTraceElement>(newSize)
        System.arraycopy(result, 0, trimmed, 0, newSize)
        // If no frame was dropped, the input array itself is returned, not the copy.
        if (newSize < stackTrace.size) {
            @Suppress("UNCHECKED_CAST")
            return trimmed as Array<StackTraceElement>
        }
        return stackTrace
    }

    /**
     * Converts a binder to the update-service interface, and a null binder gives null. When the
     * binder lives in this process, queryLocalInterface returns the service object and it is used
     * directly. Otherwise calls go through an AppUpdateServiceProxy that wraps the binder.
     */
    override fun d(iBinder: IBinder?): Any? {
        return if (iBinder == null) {
            null
        } else {
            val queryLocalInterface =
                iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService")
            if (queryLocalInterface is AppUpdateService) {
                queryLocalInterface
            } else {
                AppUpdateServiceProxy(iBinder)
            }
        }
    }

    /**
     * Looks for a document's four corners in the Mat and changes the Mat in place during
     * preprocessing. Unlike y and p, this method doesn't load OpenCV, so the native library must
     * already be loaded. Returns null when no candidate hull simplifies to four or five vertices.
     */
    fun n(mat: Mat): DocumentCorners? {
        val edges = Mat()
        Imgproc.blur(mat, mat, Size(5.0, 5.0))
        // Invert, truncate at 150, invert back: this raises every value below 105 to 105. A pixel
        // of 50 becomes 205, then 150, then 105, which flattens dark detail before edge detection.
        Core.bitwise_not(mat, mat)
        Imgproc.threshold(mat, mat, 150.0, 255.0, Imgproc.THRESH_TRUNC)
        Core.bitwise_not(mat, mat)
        // Canny with thresholds 75 and 200 marks edges, and the closing with a 10x10 kernel of
        // 255s fills small gaps so that a border can form one closed contour.
        Imgproc.Canny(mat, edges, 75.0, 200.0)
        Imgproc.threshold(edges, edges, 155.0, 255.0, Imgproc.THRESH_TOZERO)
        Imgproc.morphologyEx(edges, edges, Imgproc.MORPH_CLOSE, Mat(Size(10.0, 10.0), CvType.CV_8UC1, Scalar(255.0)), Point(-1.0, -1.0))

        val hierarchy = Mat()

        // 2) Find the contours
        val contours = ArrayList<MatOfPoint>()
        // RETR_LIST returns every contour without nesting, and CHAIN_APPROX_SIMPLE keeps only the
        // end points of straight segments.
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE)
        val hulls = ArrayList<MatOfPoint>()
        val hull = MatOfInt()
        for (i in 0 until contours.size) {
            // 5) Find the convex hull
            Imgproc.convexHull(contours[i], hull)
            val contour = contours[i]
            // With one channel and CV_32S, checkVector returns the number of hull indices, or a
            // negative value when the Mat doesn't have that shape, which is then thrown as an
            // error.
            val count = hull.checkVector(1, CvType.CV_32S)
            if (count < 0) {
                throw RuntimeException(
                    StringBuilder("Native Mat has unexpected type or size: ")
                        .append(hull.toString()).toString()
                )
            }
            val indices = IntArray(count)
            if (count != 0) {
                hull.get(0, 0, indices)
            }
            val boxed = Array<Int>(count) { 0 }
            for (i2 in 0 until count) {
                boxed[i2] = indices[i2]
            }
            val indexList = boxed.asList()
            val hullPoints = ArrayList<Point>()
            // The hull holds indices into the contour, so each index is looked up to get the
            // actual point.
            val contourPoints = contour.toArray().asList()
            for (index in indexList) {
                hullPoints.add(contourPoints[index])
            }
            val hullMat = MatOfPoint()
            val array = hullPoints.toTypedArray()
            if (array.size != 0) {
                val length = array.size
                if (length > 0) {
                    // Points are stored as int x,y pairs in a CV_32SC2 column, which truncates the
                    // coordinates; an empty hull leaves an empty MatOfPoint.
                    hullMat.create(length, 1, CvType.CV_32SC2)
                }
                val coordinates = IntArray(length * 2)
                for (i2 in 0 until length) {
                    val point = array[i2]
                    val i3 = i2 * 2
                    coordinates[i3 + 0] = point.x.toInt()
                    coordinates[i3 + 1] = point.y.toInt()
                }
                hullMat.put(0, 0, coordinates)
            }
            hulls.add(hullMat)
        }
        // Contours, the hull index buffer and the hierarchy are released here to free native
        // memory. The hull point Mats stay alive because they are examined below.
        for (contour in contours) {
            contour.release()
        }
        hull.release()
        hierarchy.release()
        val list =
            if (hulls.size != 0) {
                // At most ten hulls are examined, the first ten in the order b0_2.e gives; with no
                // hulls the method returns null.
                hulls.sortWith(b0_2.e)
                hulls.subList(0, Math.min(hulls.size, 10))
            } else {
                null
            }
        if (list != null) {
            val iterator = list.iterator()
            var approx: MatOfPoint2f
            var points: Array<Point>
            // Candidates are tried in order. The first whose approximation has four vertices is
            // returned with corners ordered by u, and the first with five ends the loop and leads
            // to the fallback. Running out of candidates returns null.
            do {
                if (!iterator.hasNext()) {
                    return null
                }
                val next = iterator.next()
                val nextPoints = next.toArray()
                val curve = MatOfPoint2f(*nextPoints.copyOf(nextPoints.size))
                val perimeter = Imgproc.arcLength(curve, true)
                // 6) Using the previous data calculate the edges of the convex hull
                approx = MatOfPoint2f()
                // The tolerance is 2% of the Imgproc.arcLength value of the curve.
                Imgproc.approxPolyDP(curve, approx, perimeter * 0.02, true)
                points = approx.toArray()
                if (approx.rows() == 4) {
                    val orderedCorners = u(points)
                    return DocumentCorners(approx, orderedCorners)
                }
            } while (approx.rows() != 5)

            // fallback to 5 corners
            var shortest = Int.MAX_VALUE.toDouble()
            // The closest and the farthest pair among the five points are found.
            var longest = 0.0
            // Each of the ten pairs among the five points is measured once, since i6 always
            // exceeds i5. The closest pair is treated as the two ends of a cut-off corner and the
            // farthest pair as a diagonal.
            var longestEnd: Point? = null
            var closestSecond: Point? = null
            var longestStart: Point? = null
            var closestFirst: Point? = null
            for (i5 in 0 until 4) {
                var i6 = i5 + 1
                while (i6 < 5) {
                    val p1 = points[i5]
                    val p2 = points[i6]
                    val dxSquared = Math.pow(p1.x - p2.x, 2.0)
                    val distance = Math.sqrt(Math.pow(p1.y - p2.y, 2.0) + dxSquared)
                    if (distance < shortest) {
                        closestFirst = points[i5]
                        closestSecond = points[i6]
                        shortest = distance
                    }
                    if (distance > longest) {
                        longestStart = points[i5]
                        longestEnd = points[i6]
                        longest = distance
                    }
                    i6++
                }
            }
            val allPoints = points.asList()
            // remaining keeps the points of allPoints that are not in used, and its first element
            // becomes the leftover corner. If used is empty, all five points remain.
            val used = CollectionsUtil.toCollectionFor(
                f_2.c(
                    arrayOf<Point?>(closestFirst, closestSecond, longestStart, longestEnd)
                ), allPoints
            )
            val remaining: List<*>
            if (used.isEmpty()) {
                remaining = allPoints.toList()
            } else {
                val unused = ArrayList<Any?>()
                for (point in allPoints) {
                    if (!used.contains(point)) {
                        unused.add(point)
                    }
                }
                remaining = unused
            }
            val leftover = remaining[0] as Point
            val cornerA = closestFirst!!
            val cornerB = closestSecond!!
            // The missing corner is built from the closest pair according to where leftover lies.
            // For example, closest points (10, 0) and (0, 10) with leftover (100, 100) lie up and
            // to the left of it, so the corner becomes (min x, min y) = (0, 0). If leftover is
            // beyond both points on neither axis, (0, 0) is used.
            val fourth: Point =
                if (leftover.x > cornerA.x && leftover.x > cornerB.x && leftover.y > cornerA.y && leftover.y > cornerB.y) {
                    Point(Math.min(cornerA.x, cornerB.x), Math.min(cornerA.y, cornerB.y))
                } else if (leftover.x < cornerA.x && leftover.x < cornerB.x && leftover.y > cornerA.y && leftover.y > cornerB.y) {
                    Point(Math.max(cornerA.x, cornerB.x), Math.min(cornerA.y, cornerB.y))
                } else if (leftover.x < cornerA.x && leftover.x < cornerB.x && leftover.y < cornerA.y && leftover.y < cornerB.y) {
                    Point(Math.max(cornerA.x, cornerB.x), Math.max(cornerA.y, cornerB.y))
                } else if (leftover.x > cornerA.x && leftover.x > cornerB.x && leftover.y < cornerA.y && leftover.y < cornerB.y) {
                    Point(Math.min(cornerA.x, cornerB.x), Math.max(cornerA.y, cornerB.y))
                } else {
                    Point(0.0, 0.0)
                }
            // The four corners are ordered with u and also packed into a MatOfPoint2f for the
            // result.
            val corners = arrayOf<Point>(leftover, longestStart!!, longestEnd!!, fourth)
            val fallbackCorners = u(corners)
            val quad = MatOfPoint2f()
            quad.fromArray(*fallbackCorners.copyOf(fallbackCorners.size))
            return DocumentCorners(quad, fallbackCorners)
        }
        return null
    }

    /**
     * Crops a quadrilateral of the bitmap and straightens it into a rectangle. The four corners
     * may come in any order: they are split into top and bottom pairs, ordered, and used to size
     * and warp the output.
     */
    fun p(
        bitmap: Bitmap,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float,
        x4: Float,
        y4: Float,
    ): Bitmap {
        nu.pattern.OpenCV.loadLocally()
        val corners = MatOfPoint2f()
        corners.fromArray(
            Point(x1.toDouble(), y1.toDouble()),
            Point(x2.toDouble(), y2.toDouble()),
            Point(x3.toDouble(), y3.toDouble()),
            Point(x4.toDouble(), y4.toDouble())
        )

        val mat = BitmapConversions.toMat(bitmap)
        val docCorners = corners.toList()

        val count = docCorners.size
        var sum = 0.0
        for (point in docCorners) {
            sum += point.y
        }
        // Example: corners (0,0), (100,10), (90,120) and (5,110) have a mean y of 60, so the first
        // two are top and the others bottom. Exactly two corners must fall on each side, or the
        // indexing below fails.
        val avgAreaY = sum / count

        val sorted = corners.toList()
        val topCorners = ArrayList<Point>()
        val bottomCorners = ArrayList<Point>()
        for (point in sorted) {
            // y grows downwards in an image, so points with y below the mean are the upper two.
            if (point.y < avgAreaY) {
                topCorners.add(point)
            } else {
                bottomCorners.add(point)
            }
        }

        //order corners properly
        val topLeft = if (topCorners[0].x > topCorners[1].x) topCorners[1] else topCorners[0]
        val topRight = if (topCorners[0].x > topCorners[1].x) topCorners[0] else topCorners[1]
        val bottomLeft = if (bottomCorners[0].x > bottomCorners[1].x) bottomCorners[1] else bottomCorners[0]
        val bottomRight = if (bottomCorners[0].x > bottomCorners[1].x) bottomCorners[0] else bottomCorners[1]
        // Corners run clockwise from top-left, and getPerspectiveTransform pairs them point by
        // point with the destination rectangle, which uses the same order.
        val orderedCorners = arrayOf(topLeft, topRight, bottomRight, bottomLeft)

        val ordered = MatOfPoint2f()
        ordered.fromArray(*orderedCorners.copyOf(4))
        val orderedArr = ordered.toArray()

        // calculate new image dimensions
        val side1 = PointMath.distance(orderedArr[0], orderedArr[1])
        val side2 = PointMath.distance(orderedArr[1], orderedArr[2])
        val side3 = PointMath.distance(orderedArr[2], orderedArr[3])
        val side4 = PointMath.distance(orderedArr[3], orderedArr[0])
        val divisor = 2.0

        // Width is the mean of the top and bottom edges, and height is the mean of the right and
        // left edges; Size built from a Point takes x as width and y as height. In the example, a
        // top edge of about 100.5 and a bottom edge of about 85.6 give a width of about 93.
        val meanPoint = Point(
            (side1 + side3) / divisor,
            (side2 + side4) / divisor
        )

        val outputSize = Size(meanPoint)
        val output = Mat.zeros(outputSize, mat.type())
        val destinationPoints = arrayOf<Point>(
            Point(0.0, 0.0),
            Point(output.cols().toDouble(), 0.0),
            Point(output.cols().toDouble(), output.rows().toDouble()),
            Point(0.0, output.rows().toDouble())
        )

        val destination = MatOfPoint2f()
        destination.fromArray(*destinationPoints.copyOf(4))

        Imgproc.warpPerspective(mat, output, Imgproc.getPerspectiveTransform(ordered, destination), outputSize)

        // The warped Mat is copied into a new ARGB_8888 bitmap whose size matches the output Mat.
        val result = Bitmap.createBitmap(output.cols(), output.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(output, result)
        return result
    }

    /**
     * Fills four slots from two comparators. Slots 0 and 2 take the minimum and maximum under
     * m_2.e, and slots 1 and 3 take the minimum and maximum under c0_2.e. The points are returned
     * in slot order. An empty array makes Collections.min throw NoSuchElementException.
     */
    fun u(corners: Array<Point>): Array<Point> {
        val cornersList = ArrayList<Point>(corners.asList())
        val results = arrayOf<Point?>(null, null, null, null)
        val primaryOrder = com.applovin.exoplayer2.j.m_2.e
        val secondaryOrder = c0_2.e

        results[0] = Collections.min(cornersList, primaryOrder)
        results[2] = Collections.max(cornersList, primaryOrder)
        results[1] = Collections.min(cornersList, secondaryOrder)
        results[3] = Collections.max(cornersList, secondaryOrder)

        val orderedList = ArrayList<Point>(4)
        for (index in 0 until 4) {
            orderedList.add(results[index]!!)
        }
        return orderedList.toTypedArray()
    }

    /**
     * Creates the factory of [androidx.media3.effect.DefaultVideoFrameProcessor] using reflection.
     */
    override fun zza_2(): Any {
        // Loads the builder class by name, creates it with its no-argument constructor and calls
        // build. If the class is missing at run time, the result is an IllegalStateException that
        // wraps the reflection exception.
        val defaultVideoFrameProcessorFactory: Any?
        try {
            val builderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
            val builder = builderClass.getConstructor().newInstance()
            defaultVideoFrameProcessorFactory = builderClass.getMethod("build").invoke(builder)
        } catch (e: Exception) {
            throw IllegalStateException(e)
        }
        // A null from build throws NullPointerException here. If the cast below fails, the
        // ClassCastException is caught and wrapped in IllegalStateException.
        Objects.requireNonNull(defaultVideoFrameProcessorFactory)
        try {
            return defaultVideoFrameProcessorFactory as VideoFrameProcessor
        } catch (e: Exception) {
            throw IllegalStateException(e)
        }
    }

    /**
     * The argument must be an InstallRequest; anything else throws ClassCastException.
     */
    override fun a_7(request: Any?) {
        (request as InstallRequest).finish()
    }

    /**
     * Transcoding here is the identity: the resource passes through unchanged, and the options are
     * ignored.
     */
    override fun e(value: Resource, options: Options): Resource {
        return value
    }

    /**
     * Each call returns a new empty TreeMap, so entries are kept in key order and the keys must be
     * mutually comparable.
     */
    override fun construct(): Any {
        return TreeMap<Any?, Any?>()
    }

    /**
     * Earning a reward has no effect here.
     */
    override fun onUserEarnedReward(reward: RewardItem) {}
}
