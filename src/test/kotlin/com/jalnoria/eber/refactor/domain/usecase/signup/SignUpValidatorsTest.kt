/*
 * Checks the email and password sign-up validators, each a callable that returns a result with a
 * success flag and an error message.
 */
package com.jalnoria.eber.refactor.domain.usecase.signup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpValidatorsTest {

    @Test
    fun emailIsRequiredAndMustBeAnAddress() {
        val validate = ValidateEmail()
        // A blank string counts as empty, so it gets the missing-email message rather than the
        // invalid-format one.
        assertEquals("Please enter an email", validate("  ").errorMsg)
        assertEquals("That's not a valid email", validate("rider@").errorMsg)
        assertTrue(validate("rider@example.com").success)
    }

    @Test
    fun passwordNeedsSixCharactersAfterTrimming() {
        val validate = ValidatePassword()
        assertEquals("Please enter a password", validate("").errorMsg)
        // After trimming, the value has five characters, one short of six, so it fails even though
        // its raw length is eight.
        assertFalse(validate("  abcde ").success)
        assertTrue(validate("abcdef").success)
    }
}
