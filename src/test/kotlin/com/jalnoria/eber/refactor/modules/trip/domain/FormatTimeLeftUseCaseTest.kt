/*
 * Checks that a duration in seconds becomes whole rounded minutes, with an hour part only when at
 * least one full hour is present: 3720 s is 62 min, shown as "1 h 2 min".
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormatTimeLeftUseCaseTest {

    @Test
    fun roundsToMinutesAndShowsHoursOnlyWhenThereAreAny() {
        val format = FormatTimeLeftUseCase(RuntimeEnvironment.getApplication())
        // 90 s is 1.5 min and rounds up to 2. 20 s rounds down to 0 and still shows "0 min".
        assertEquals("2 min", format(90.0))
        assertEquals("0 min", format(20.0))
        assertEquals("1 h 2 min", format(3720.0))
        assertEquals("1 h", format(3600.0))
    }
}
