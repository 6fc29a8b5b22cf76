/*
 * Checks determineCurrentRouteIndex on the CurrentTrip singleton. The index is a sentinel until
 * the trip is under way, then 0.
 */
package com.jalnoria.eber.refactor.utils

import com.jalnoria.eber.models.singleton.CurrentTrip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripUtilsTest {

    /**
     * Cleared after the test because the statuses set below stay on the shared singleton.
     */
    @After
    fun clearTrip() = CurrentTrip.getInstance().clear()

    @Test
    fun routeIndexIsASentinelUntilTheTripStartsThenTheSingleLeg() {
        val trip = CurrentTrip.getInstance()
        // Null and status 1 give -2. Status 3 gives -1, and status 4 gives the only leg, 0.
        assertEquals(-2, determineCurrentRouteIndex(null))
        trip.isProviderStatus = 1
        assertEquals(-2, determineCurrentRouteIndex(trip))
        trip.isProviderStatus = 3
        assertEquals(-1, determineCurrentRouteIndex(trip))
        trip.isProviderStatus = 4
        assertEquals(0, determineCurrentRouteIndex(trip))
    }
}
