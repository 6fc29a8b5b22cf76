/*
 * Checks how a trip decoded from snake_case JSON reports its routes and cleans its addresses.
 */
package com.jalnoria.eber.models.datamodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripTest {

    @Test
    public void routesDecideMultiStopAndAddressesLoseTheirLeadingPlusCode() {
        Trip trip = new Gson().fromJson("{\"unique_id\":42,\"payment_mode\":1,\"is_tip\":true,"
                + "\"source_address\":\"9C3W+2Q, Av. Libertador, Caracas\","
                + "\"destination_address\":\"calle 5, Caracas\","
                + "\"routes\":[{\"source_address\":\"A\",\"destination_address\":\"B\",\"index\":0},"
                + "{\"source_address\":\"B\",\"destination_address\":\"C\",\"index\":1}]}", Trip.class);

        assertEquals(42, trip.getUniqueId());
        assertEquals(1, trip.getPaymentMode());
        assertTrue(trip.isIsTip());
        // Two routes make the trip multi-stop, and a single route does not.
        assertTrue(trip.isMultiStop());
        assertEquals(2, trip.getRoutesCount());
        // The leading "9C3W+2Q, " segment is dropped together with its comma and space.
        assertEquals("Av. Libertador, Caracas", trip.getSourceAddressClean());
        // A lowercase first segment is not a plus code, so it stays.
        assertEquals("calle 5, Caracas", trip.getDestinationAddressClean());

        Trip single = new Gson().fromJson("{\"routes\":[{\"index\":0}]}", Trip.class);
        assertFalse(single.isMultiStop());
        assertEquals(1, single.getRoutesCount());
        // A trip built without JSON has no routes list at all, yet the count is 0 and not an
        // error.
        Trip none = new Trip();
        assertFalse(none.isMultiStop());
        assertEquals(0, none.getRoutesCount());
        // With no source address, the cleaned address is null rather than empty.
        assertNull(none.getSourceAddressClean());
    }
}
