/*
 * Checks that the repeat extension on LiveData hands one value to an observer the requested number
 * of times.
 */
package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveDataExtensionsTest {

    @Test
    fun repeatDeliversTheValueAsManyTimesAsAsked() {
        val seen = mutableListOf<Any?>()

        // All three deliveries happen inside observeForever, with no looper idling before the
        // assert.
        MutableLiveData("fare").repeat(3).observeForever { seen += it }

        assertEquals(listOf("fare", "fare", "fare"), seen)
    }
}
