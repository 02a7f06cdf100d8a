/*
 * Exercises the INSTANCE_ and KIND_ constants of ChainedCallback, KeyedFunction, MultiFunction,
 * ParamValidator and ResultValidator under Robolectric, checking what each returns when used
 * through a given interface. The areas covered are JSON parsing, report encoding, cursor reading,
 * context and tab-height lookups, camera convergence checks and player hooks. The same constant
 * often appears in several tests because it answers through more than one interface, and its
 * result depends on which method is called. Within a test, some calls share state, such as one
 * cursor's position, so their order matters.
 */
package app.support

import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.database.MatrixCursor
import android.hardware.camera2.CaptureResult
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader
import android.widget.FrameLayout
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.m_2
import com.google.firebase.remoteconfig.internal.a_2
import errors.ParsingError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.TotalCaptureResultBuilder
import records.Record
import reportjson.ReportJsonParser
import reportmodel.ThreadInfo
import reports.Report
import storage.StorageException
import tabs.HeightCalculatorFactory
import java.io.StringReader
import java.util.AbstractMap.SimpleImmutableEntry

@RunWith(RobolectricTestRunner::class)
class ReportAndHelpersTest {
    /**
     * Each call builds a fresh platform JsonReader, so every parse starts at the beginning of its
     * own stream.
     */
    private fun reader(json: String) = JsonReader(StringReader(json))

    @Test fun threadEntryAndValueParse() {
        // The first thread carries an "extra" object with a nested array that the expected
        // ThreadInfo leaves out, so the parser must skip unknown keys along with their nested
        // values; the second thread checks an empty frames array.
        val r = reader("""[{"name":"main","extra":{"x":[1,2]},"importance":4,
            "frames":[{"pc":7,"symbol":"a.B.c","file":"B.java","offset":12,"importance":2}]},{"name":"t","importance":0,"frames":[]}]""")
        // INSTANCE_3 is passed as the per-element callback, and the result is expected to hold one
        // ThreadInfo per array object, in input order.
        val threads = ReportJsonParser.parseArray<ThreadInfo>(r, ChainedCallback.INSTANCE_3)
        assertEquals(ThreadInfo("main", 4, listOf(ThreadInfo.Frame(7, "a.B.c", "B.java", 12, 2))), threads[0])
        assertEquals("t", threads[1].name())
        // The leading "x" key is dropped, and only "key" and "value" form the entry.
        assertEquals(SimpleImmutableEntry("k", "v"), KeyedFunction.INSTANCE_0.parse(reader("""{"x":1,"key":"k","value":"v"}""")))
        // An integral number comes back as a Long (1 becomes 1L) and a fractional one as a Double
        // (2.5). A JSON null stays a null element, and an empty object becomes an empty map.
        assertEquals(mapOf("a" to listOf(1L, 2.5, "s", true, null), "b" to emptyMap<String, Any>()),
            MultiFunction.KIND_0.parseJson(reader("""{"a":[1,2.5,"s",true,null],"b":{}}""")))
    }

    @Test fun reportEncodesToUtf8JsonThatReadsBack() {
        val report = Report(listOf(ThreadInfo("é", 1, listOf(ThreadInfo.Frame(1, "f", null, 0, 0)))),
            listOf(SimpleImmutableEntry("k", "v")))
        // The cast is needed because apply returns Any.
        val bytes = ResultValidator.KIND_1.apply(report) as ByteArray
        // Decoding the bytes as UTF-8 and parsing them must rebuild an equal report, so encoding
        // may lose no field.
        assertEquals(report, ReportJsonParser.parse(String(bytes, Charsets.UTF_8)))
        // "é" takes two bytes in UTF-8 but is one char, so more bytes than chars shows the output
        // really is UTF-8.
        assertTrue(bytes.size > String(bytes, Charsets.UTF_8).length)
    }

    @Test fun eventStoreHelpers() {
        // Two rows, 5 and 7, in one column.
        val cursor = MatrixCursor(arrayOf("n")).apply { addRow(arrayOf(5L)); addRow(arrayOf(7L)) }
        // All four calls move the same cursor. The first read yields 5, one advance reaches row 7
        // and returns true, the next finds no row and returns false, and the final read returns
        // null because no row is left.
        assertEquals(5L, MultiFunction.KIND_2.apply(cursor))
        assertEquals(true, ParamValidator.KIND_0.apply(cursor))
        assertEquals(false, ParamValidator.KIND_0.apply(cursor))
        assertNull(MultiFunction.KIND_2.apply(cursor))
        val cause = IllegalStateException("locked")
        try {
            // The cause is expected to come back wrapped in a StorageException that keeps the same
            // object as its cause; fail() catches the case where nothing is thrown.
            ChainedCallback.INSTANCE_0.apply(cause)
            fail()
        } catch (e: StorageException) {
            assertSame(cause, e.cause)
        }
        assertEquals("v", MultiFunction.KIND_1.apply(Record("v")))
        assertEquals("v", ParamValidator.KIND_1.apply(Record("v")))
        // [false, true] gives true, and an empty list gives false rather than an error.
        assertEquals(true, ResultValidator.KIND_0.apply(listOf(false, true)))
        assertEquals(false, ResultValidator.KIND_0.apply(emptyList<Any>()))
    }

    @Test fun targetSdkTabsTaskAndFlags() {
        val app = RuntimeEnvironment.getApplication()
        // The target SDK is returned as a decimal string.
        assertEquals(app.applicationInfo.targetSdkVersion.toString(), ParamValidator.KIND_0.extract(app))
        // When applicationInfo is null, the result is an empty string instead of an exception.
        assertEquals("", ParamValidator.KIND_0.extract(object : ContextWrapper(app) {
            override fun getApplicationInfo(): ApplicationInfo? = null
        }))
        assertEquals(Int.MAX_VALUE, ParamValidator.KIND_0.maxWidth)
        val heights = intArrayOf(100, 200)
        // The measurer returns the height for each tab index, and the source reports two tabs.
        val calculator = ParamValidator.KIND_0.create(FrameLayout(app),
            HeightCalculatorFactory.TabMeasurer { _, tab, _ -> heights[tab] },
            HeightCalculatorFactory.TabSource { heights.size })
        // At offset 0.5 between tab 0 (100) and tab 1 (200), the height is 100 + 0.5 × (200 − 100)
        // = 150.
        assertEquals(150, calculator.measureHeight(0, 0, 0.5f))
        // Tab 1 is the last tab, so the result is its own 200 with no blending toward a following
        // tab.
        assertEquals(200, calculator.measureHeight(0, 1, 0.5f))
        val task = KeyedFunction.INSTANCE_0.then(a_2.a_3())
        // The task must already be finished and successful, with a null result, so the test needs
        // no waiting.
        assertTrue(task.isComplete && task.isSuccessful)
        assertNull(task.result)
        assertFalse(ChainedCallback.INSTANCE_0.isEnabled)
        assertTrue(MultiFunction.KIND_0.isSeekable)
        // Logging a ParsingError only has to return without throwing.
        ResultValidator.KIND_0.logError(ParsingError())
    }

    @Test fun convergenceWithAndWithoutTorchAsFlash() {
        // Builds a result with autofocus locked in auto mode and white balance converged, so only
        // the auto-exposure state varies between calls.
        fun result(aeState: Int) = TotalCaptureResultBuilder.newBuilder()
            .set(CaptureResult.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE_AUTO)
            .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
            .set(CaptureResult.CONTROL_AE_STATE, aeState)
            .set(CaptureResult.CONTROL_AWB_STATE, CaptureResult.CONTROL_AWB_STATE_CONVERGED).build()
        val flashRequired = result(CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED)
        // With auto-exposure in FLASH_REQUIRED, ParamValidator.KIND_0 still counts as converged
        // but ChainedCallback.INSTANCE_0 does not. A CONVERGED state passes INSTANCE_0, and
        // SEARCHING fails KIND_0.
        assertTrue(ParamValidator.KIND_0.check(flashRequired))
        assertFalse(ChainedCallback.INSTANCE_0.check(flashRequired))
        assertTrue(ChainedCallback.INSTANCE_0.check(result(CaptureResult.CONTROL_AE_STATE_CONVERGED)))
        assertFalse(ParamValidator.KIND_0.check(result(CaptureResult.CONTROL_AE_STATE_SEARCHING)))
    }

    @Test fun playerHooksReachTheirStandIns() {
        val b = Bundle()
        // Each of the eleven constants restores an object from the same empty Bundle.
        val restored = listOf<com.applovin.exoplayer2.g_2.a_2>(ChainedCallback.INSTANCE_2, ChainedCallback.INSTANCE_5, ChainedCallback.INSTANCE_0,
            KeyedFunction.INSTANCE_3, KeyedFunction.INSTANCE_0, MultiFunction.KIND_2, MultiFunction.KIND_0,
            ParamValidator.KIND_0, ResultValidator.KIND_1, ResultValidator.KIND_2, ResultValidator.KIND_0)
            .map { it.fromBundle(b) }
        // The simple class names are checked in the same order. Repeated names such as "ab_2" and
        // "c_2" show that different constants restore the same type.
        assertEquals(listOf("ab_2", "c_2", "v_2", "ba_2", "p_2", "ab_2", "c_2", "ak_2", "ax", "ba_2", "o_2"),
            restored.map { it.javaClass.simpleName })
        val uri = Uri.parse("file:///a.mp4")
        // single() requires each call to return exactly one element; its class name is compared
        // without the package prefix.
        assertEquals(listOf("e.i.c_2", "e.i.ac_2", "e.e.d_2", "e.g.g_2"),
            listOf<com.applovin.exoplayer2.e.l_2>(ChainedCallback.INSTANCE_0, MultiFunction.KIND_0, ParamValidator.KIND_0, ResultValidator.KIND_0)
                .map { it.a(uri, emptyMap<Any, Any>()).single().javaClass.name.removePrefix("com.applovin.exoplayer2.") })
        val calls = mutableListOf<Any>()
        val flags = m_2()
        // The listener itself receives the flags object, so the first entry recorded is that same
        // instance.
        KeyedFunction.INSTANCE_0.invoke(com.applovin.exoplayer2.a.b_2 { calls += it }, flags)
        ParamValidator.KIND_0.invoke(an.b_2 { calls += "player" })
        val dispatcher = com.applovin.exoplayer2.d.g_2.a_2().apply { addListener { calls += "drm" } }
        ChainedCallback.INSTANCE_0.accept(dispatcher)
        // The exact list shows that each hook fired its listener once and synchronously, in call
        // order.
        assertEquals(listOf(flags, "player", "drm"), calls)
    }
}
