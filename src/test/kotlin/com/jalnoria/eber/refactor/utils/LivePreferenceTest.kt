/*
 * Checks liveDataOf on SharedPreferences. An observer first receives the value already stored
 * under its key, then a new value when that key changes. A write to another key delivers nothing.
 */
package com.jalnoria.eber.refactor.utils

import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LivePreferenceTest {

    @Test
    fun observersSeeTheStoredValueThenEachChangeOfTheirKeyOnly() {
        val preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("live_preference_test", Context.MODE_PRIVATE)
        // The stored 5 must be the first delivery, not the default 0.
        preferences.edit().putInt("wallet", 5).commit()
        val seen = mutableListOf<Int>()

        preferences.liveDataOf("wallet", 0, Int::class).observeForever { seen += it }
        // Idles the Robolectric main looper so queued deliveries run before the next step.
        shadowOf(Looper.getMainLooper()).idle()
        // Writes a different key. A seen list of exactly [5, 8] shows this write produced no
        // delivery.
        preferences.edit().putString("other", "x").commit()
        preferences.edit().putInt("wallet", 8).commit()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(5, 8), seen)
    }
}
