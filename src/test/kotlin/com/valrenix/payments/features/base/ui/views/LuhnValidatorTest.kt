package com.valrenix.payments.features.base.ui.views

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LuhnValidatorTest {
    @Test
    fun checkDigitDecidesValidity() {
        assertTrue(isLuhnValid("4111111111111111"))
        assertTrue(isLuhnValid("378282246310005"))
        // One digit off, or two neighbours swapped, breaks the check sum.
        assertFalse(isLuhnValid("4111111111111112"))
        assertFalse(isLuhnValid("4111111111111121"))
    }
}
