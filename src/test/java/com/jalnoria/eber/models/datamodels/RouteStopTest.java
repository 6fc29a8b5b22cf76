/*
 * Checks stop arrival-time parsing and how the current stop and address list are chosen from a
 * route.
 */
package com.jalnoria.eber.models.datamodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteStopTest {

    /**
     * Only the status and the arrival text vary between stops; every other field is fixed.
     */
    private static RouteStop stop(String status, String arrivalAt) {
        return new RouteStop(0.0, 0.0, "from", "to", Arrays.asList(1.0, 2.0), Arrays.asList(3.0, 4.0),
                false, false, 0.0, "", null, arrivalAt, status, 0);
    }

    @Test
    public void arrivalTimesParseAsUtcAndBadOnesGiveNoDate() {
        assertNotNull(stop(null, "2026-01-01 10:00:00").getArrivalDate());
        // Comparing exact epoch milliseconds pins the time zone, because the same text read in any
        // other zone would shift the value by whole hours.
        assertEquals(1767261600000L, stop(null, "2026-01-01 10:00:00").getArrivalDate().getTime());
        assertNull(stop(null, "yesterday").getArrivalDate());
        assertNull(stop(null, null).getArrivalDate());
    }

    @Test
    public void theCurrentStopIsTheFirstNotArrivedOrTheLastWhenAllArrived() {
        RouteStop arrived1 = stop("arrived", null);
        RouteStop arrived2 = stop("arrived", null);
        // "departured" is the status text as the model matches it, and it counts as departed, not
        // as arrived.
        RouteStop departed = stop("departured", null);
        assertTrue(departed.isDeparted());
        // The departed stop is chosen even though an arrived stop follows it, so the search stops
        // at the first one that has not arrived.
        assertSame(departed, RouteStopKt.currentStop(Arrays.asList(arrived1, departed, arrived2)));
        // When every stop has arrived, the last stop is the current one.
        assertSame(arrived2, RouteStopKt.currentStop(Arrays.asList(arrived1, arrived2)));

        List<RouteStop> three = Arrays.asList(arrived1, arrived2, stop(null, null));
        // Three stops yield four addresses, one more than the stop count.
        assertEquals(4, RouteStopKt.toDestinationAddressList(three).size());
    }

    /**
     * With no stops there is neither a first unarrived stop nor a last one to fall back on.
     */
    @Test(expected = RuntimeException.class)
    public void anEmptyRouteHasNoCurrentStop() {
        RouteStopKt.currentStop(Collections.emptyList());
    }
}
