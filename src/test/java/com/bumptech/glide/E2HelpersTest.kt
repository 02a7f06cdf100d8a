/*
 * Feeds functions on e_2 and e_2.c inputs from several areas and checks the results the tests
 * expect. The areas are stack traces, Tink AES-GCM key serializations, binders, bitmaps and views,
 * date patterns and calendars, coroutine starts and channels, small integers and maps, and a
 * main-thread check. Robolectric runs the tests on its main looper thread, which the last test
 * relies on. Each test builds its own inputs.
 */
package com.bumptech.glide

import android.graphics.Bitmap
import android.net.Uri
import android.os.Binder
import android.view.View
import org.robolectric.RuntimeEnvironment
import appupdate.AppUpdateServiceProxy
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.protobuf.ByteString
import datetime.DateTime
import divdata.BlurConfig
import divdata.ContentItem
import divdi.ComponentFactory
import divview.DivView
import expression.EmptyResolver
import expressions.Expression
import java.security.GeneralSecurityException
import java.util.TimeZone
import java.util.TreeMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playservices.InstallRequest
import widgets.TransientFrameLayout

@RunWith(RobolectricTestRunner::class)
class E2HelpersTest {

    @Test
    fun repeatedTraceBlocksAreKeptAtMostTenTimes() {
        val a = StackTraceElement("A", "run", "A.kt", 1)
        val b = StackTraceElement("B", "run", "B.kt", 2)
        // 30 alternating frames form the two-frame block [a, b] 15 times in a row, followed by one
        // Main frame.
        val trace = Array(30) { if (it % 2 == 0) a else b } + StackTraceElement("Main", "main", "Main.kt", 3)

        val trimmed = e_2.c.c(trace)

        // 21 is 10 kept blocks of two plus Main, so the five repeats beyond ten are dropped.
        assertEquals(21, trimmed.size)
        assertEquals("Main", trimmed.last().className)
        val plain = arrayOf(a, b)
        // A trace with no repeats comes back as the same array object, not a copy.
        assertSame(plain, e_2.c.c(plain))
    }

    private fun serialization(value: ByteString, url: String = "type.googleapis.com/google.crypto.tink.AesGcmKey") =
        ProtoKeySerialization.create(url, value, KeyMaterialType.SYMMETRIC, OutputPrefixType.TINK, 0x01020304)

    private fun keyProto(version: Int, bytes: ByteArray) =
        com.google.crypto.tink.proto.AesGcmKey.newBuilder().setVersion(version).setKeyValue(ByteString.copyFrom(bytes))
            .build().toByteString()

    @Test
    fun aesGcmKeySerializationParses() {
        val bytes = ByteArray(16) { it.toByte() }

        val key = e_2.c.b_5(serialization(keyProto(0, bytes))) as AesGcmKey

        // The key size follows from the 16 key bytes. The 12-byte IV and 16-byte tag are not in
        // the message, so the parser supplies them, and the variant comes from the TINK prefix.
        assertEquals(16, key.parameters.keySizeBytes)
        assertEquals(12, key.parameters.ivSizeBytes)
        assertEquals(16, key.parameters.tagSizeBytes)
        assertEquals(AesGcmParameters.Variant.TINK, key.parameters.variant)
        assertEquals(0x01020304, key.idRequirementOrNull)
        assertTrue(bytes.contentEquals(key.keyBytes.toByteArray(InsecureSecretKeyAccess.get())))
    }

    @Test
    fun badKeySerializationsAreRefused() {
        val good = keyProto(0, ByteArray(16))
        // A wrong type URL gives IllegalArgumentException, unlike the GeneralSecurityException of
        // the cases below.
        assertThrows(IllegalArgumentException::class.java) { e_2.c.b_5(serialization(good, "type.googleapis.com/other")) }
        // Version 1 is refused.
        assertThrows(GeneralSecurityException::class.java) { e_2.c.b_5(serialization(keyProto(1, ByteArray(16)))) }
        val error = assertThrows(GeneralSecurityException::class.java) {
            // These bytes do not parse as the key message, so the parser must report it with
            // exactly this text.
            e_2.c.b_5(serialization(ByteString.copyFrom(byteArrayOf(0x1a, 0x10, 1))))
        }
        assertEquals("Parsing AesGcmKey failed", error.message)
    }

    @Test
    fun binderBecomesTheLocalServiceOrAProxy() {
        val descriptor = "com.google.android.play.core.appupdate.protocol.IAppUpdateService"
        val local = Binder()
        val service = AppUpdateServiceProxy(local)
        // Attaching the interface makes the binder hand back the local service, which d must
        // return unchanged. An unattached binder is wrapped in a new proxy, and null gives null.
        local.attachInterface(service, descriptor)
        assertSame(service, e_2.c.d(local))
        val remote = Binder()
        assertSame(remote, (e_2.c.d(remote) as AppUpdateServiceProxy).asBinder())
        assertNull(e_2.c.d(null))
    }

    @Test
    fun binderCallIsRetriedOnceAfterSecurityException() {
        var calls = 0
        // The first call throws and the retry succeeds. A call that always throws still fails
        // after its one retry.
        assertEquals("ok", e_2.A { if (++calls == 1) throw SecurityException() else "ok" })
        assertThrows(SecurityException::class.java) { e_2.A { throw SecurityException() } }
    }

    @Test
    fun layoutHelpers() {
        val context = RuntimeEnvironment.getApplication()
        val component = ComponentFactory.ComponentImpl(context)
        val bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)
        var prepared: Bitmap? = null
        // With a null list, the callback gets the original bitmap itself.
        e_2.j(bitmap, View(context), null, component, EmptyResolver) { prepared = it }
        assertSame(bitmap, prepared)

        // The target is laid out at 300×300.
        val target = View(context).apply { layout(0, 0, 300, 300) }
        val noBlur = listOf(ContentItem.Blur(BlurConfig(Expression(0L))))
        e_2.j(bitmap, target, noBlur, component, EmptyResolver) { prepared = it }
        // With a zero-valued blur, the 100×50 bitmap is scaled by 6 to 600×300, so its height
        // matches the target's 300 and the 2:1 aspect ratio is kept.
        assertEquals(600, prepared!!.width)
        assertEquals(300, prepared!!.height)
        // A zero-valued blur config returns the same bitmap object.
        assertSame(bitmap, e_2.o(bitmap, BlurConfig(Expression(0L)), component, EmptyResolver))

        // Only a download action carrying a url parameter is handled; a missing url or a different
        // host gives false.
        assertTrue(e_2.k(Uri.parse("div-action://download?url=https%3A%2F%2Fexample.com"), DivView()))
        assertFalse(e_2.k(Uri.parse("div-action://download"), DivView()))
        assertFalse(e_2.k(Uri.parse("div-action://open?url=x"), DivView()))

        val parent = TransientFrameLayout(context)
        val child = TransientFrameLayout(context)
        parent.addView(child)
        assertFalse(e_2.q(child))
        parent.inTransition = true
        // The child's result follows its parent's inTransition flag.
        assertTrue(e_2.q(child))
    }

    @Test
    fun dateHelpers() {
        // "HH:mm Z" must throw while "yyyy-MM-dd" is accepted.
        assertThrows(RuntimeException::class.java) { e_2.f("HH:mm Z") }
        e_2.f("yyyy-MM-dd")
        val zone = TimeZone.getTimeZone("GMT+01:00")
        val calendar = e_2.g(DateTime(3_600_000L, zone))
        // The calendar keeps both the zone and the instant.
        assertEquals(zone, calendar.timeZone)
        assertEquals(3_600_000L, calendar.timeInMillis)
        // The date is shifted by the zone's one-hour offset: 3,600,000 − 3,600,000 = 0.
        assertEquals(0L, e_2.i(DateTime(3_600_000L, zone)).time)
    }

    @Test
    fun coroutineStartAndChannelCancel() {
        var result: Result<Any?>? = null
        val completion = Continuation<Any?>(EmptyCoroutineContext) { result = it }
        val block: suspend String.() -> Any? = { "$this!" }
        @Suppress("UNCHECKED_CAST")
        e_2.w(block as Function2<Any?, Continuation<Any?>, Any?>, "hi", completion)
        assertEquals("hi!", result!!.getOrNull())

        val failing = Continuation<Any?>(EmptyCoroutineContext) { throw IllegalStateException("start") }
        // The failure is rethrown to the caller and also delivered to the completion as a failed
        // result.
        assertThrows(IllegalStateException::class.java) { e_2.v(failing, completion) }
        assertEquals("start", result!!.exceptionOrNull()!!.message)

        val channel = Channel<Int>(1)
        val cause = java.io.IOException("consumer failed")
        // The channel is closed with the cause, so receiving fails with an exception whose cause
        // is that same object.
        e_2.l(channel, cause)
        assertTrue(channel.isClosedForReceive)
        assertSame(cause, channel.tryReceive().exceptionOrNull()!!.cause)
    }

    @Test
    fun smallHelpers() {
        // Small values grow by one, 12 becomes 17, and a negative value comes back unchanged.
        assertEquals(listOf(1, 3, 17, -5), listOf(0, 2, 12, -5).map { e_2.s(it) })
        assertEquals(mapOf("a" to 1), e_2.t("a" to 1))
        // For this ordered map, only the first entry remains.
        assertEquals(mapOf("a" to 1), e_2.x(linkedMapOf("a" to 1, "b" to 2)))
        // The expected outputs: B maps 0, 5, 9 to 1, 6, 1, and z maps 0, 4, 9 to 1, 5, 0.
        assertEquals(listOf(1, 6, 1), listOf(0, 5, 9).map { e_2.B(it) })
        assertEquals(listOf(1, 5, 0), listOf(0, 4, 9).map { e_2.z(it) })
        val resource = engine.SimpleResource("image")
        // The resource comes back as the same object.
        assertSame(resource, e_2.c.e(resource, load.Options()))
        assertTrue(e_2.c.construct() is TreeMap<*, *>)
        val request = InstallRequest()
        // The call must mark the request finished.
        e_2.c.a_7(request)
        assertTrue(request.finished)
        assertThrows(IllegalStateException::class.java) { e_2.c.zza_2() }
    }

    @Test
    fun mainThreadCheck() {
        // The test thread is the main looper thread under Robolectric.
        assertTrue(e_2.r())
        e_2.m()
        var error: Throwable? = null
        // join() waits for the thread before error is read; off the main thread, m must throw
        // IllegalStateException.
        Thread { error = runCatching { e_2.m() }.exceptionOrNull() }.apply { start(); join() }
        assertTrue(error is IllegalStateException)
    }
}
