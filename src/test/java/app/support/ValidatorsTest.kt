/*
 * Groups ValueValidator and ListValidator constants by the rule they apply and checks each one
 * against accepted and rejected samples. Every ValueValidator is queried through isValid, validate
 * and test alike, so a group passes only if all three agree for every sample. The last test pins
 * down what happens on a wrong type or null: a ClassCastException or NullPointerException escapes
 * instead of a false result.
 */
package app.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import validation.ListValidator
import validation.ValueValidator

class ValidatorsTest {
    /** Checks every value under each of the three names, so a class's own rule is reached from all of them. */
    private fun assertRule(validators: List<ValueValidator>, valid: List<Any>, invalid: List<Any>) {
        for (v in validators) {
            // && requires all three methods to accept, and the message names the class and value
            // that failed.
            for (x in valid) assertTrue("${v.javaClass.simpleName} $x", v.isValid(x) && v.validate(x) && v.test(x))
            // || makes a single method that accepts a bad value fail the check.
            for (x in invalid) assertFalse("${v.javaClass.simpleName} $x", v.isValid(x) || v.validate(x) || v.test(x))
        }
    }

    /**
     * A string of only a space counts as non-empty, and only "" is refused.
     */
    @Test fun nonEmptyStringKinds() = assertRule(
        listOf(ChainedCallback.INSTANCE_11, ChainedCallback.INSTANCE_29, KeyedFunction.INSTANCE_7, MultiFunction.KIND_8,
            MultiFunction.KIND_19, MultiFunction.KIND_29, ParamValidator.KIND_12, ResultValidator.KIND_9),
        listOf("a", " "), listOf(""))

    /**
     * The bound is 0 inclusive, and Long.MAX_VALUE must also pass.
     */
    @Test fun nonNegativeLongKinds() = assertRule(
        listOf(ChainedCallback.INSTANCE_13, KeyedFunction.INSTANCE_8, KeyedFunction.INSTANCE_29, MultiFunction.KIND_9,
            ParamValidator.KIND_11, ParamValidator.KIND_0, ResultValidator.KIND_8, ResultValidator.KIND_27),
        listOf(0L, Long.MAX_VALUE), listOf(-1L))

    @Test fun unitIntervalDoubleKinds() = assertRule(
        listOf(ChainedCallback(20), MultiFunction.KIND_17, MultiFunction.KIND_25, ParamValidator.KIND_27),
        listOf(0.0, 0.5, 1.0), listOf(-0.1, 1.01, Double.NaN))

    @Test fun positiveDoubleKinds() = assertRule(
        listOf(KeyedFunction.INSTANCE_11, ResultValidator.KIND_11), listOf(0.001, 5.0), listOf(0.0, -1.0, Double.NaN))

    /**
     * 99 passes and 100 fails, so the upper bound is exclusive.
     */
    @Test fun percentLongKind() = assertRule(listOf(ChainedCallback.INSTANCE_24), listOf(0L, 99L), listOf(-1L, 100L))

    @Test fun anyValueKind() {
        for (x in listOf("", -1L, Double.NaN, Any())) assertTrue(ParamValidator.KIND_8.isValid(x))
        // KIND_8 accepts a null as well as any value of any type.
        assertTrue(ParamValidator.KIND_8.isValid(null as Any?))
    }

    @Test fun listKindsNeedOneElement() {
        val lists: List<ListValidator> = listOf(ChainedCallback.INSTANCE_15, ChainedCallback.INSTANCE_0,
            KeyedFunction.INSTANCE_13, KeyedFunction.INSTANCE_0, MultiFunction.KIND_11, MultiFunction.KIND_0,
            ParamValidator.KIND_13, ParamValidator.KIND_0, ResultValidator.KIND_25, ResultValidator.KIND_0)
        for (v in lists) {
            // A list holding one null passes, so element contents are not checked, only that the
            // list is not empty.
            assertTrue(v.isValid(listOf(null)))
            assertFalse(v.isValid(emptyList<Any>()))
        }
    }

    @Test fun wrongTypeFailsAsTheCodeDoes() {
        // Returns the class of the RuntimeException thrown, or null if the block completes.
        fun thrown(block: () -> Unit): Class<*>? = try { block(); null } catch (e: RuntimeException) { e.javaClass }
        val cce = ClassCastException::class.java
        val npe = NullPointerException::class.java
        // A value of the wrong type gives ClassCastException.
        assertEquals(cce, thrown { ChainedCallback.INSTANCE_11.validate(5L) })
        assertEquals(cce, thrown { KeyedFunction.INSTANCE_8.validate("5") })
        assertEquals(cce, thrown { MultiFunction.KIND_17.test(1L) })
        assertEquals(cce, thrown { ResultValidator.KIND_11.isValid(1f as Any) })
        // A null gives NullPointerException, for value and list validators alike.
        assertEquals(npe, thrown { ChainedCallback.INSTANCE_11.validate(null) })
        assertEquals(npe, thrown { MultiFunction.KIND_8.test(null) })
        assertEquals(npe, thrown { ParamValidator.KIND_11.isValid(null as Any?) })
        assertEquals(npe, thrown { ResultValidator.KIND_0.isValid(null as List<*>?) })
    }
}
