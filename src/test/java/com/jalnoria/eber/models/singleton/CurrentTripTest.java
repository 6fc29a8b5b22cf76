/*
 * Tests the shared current-trip singleton. Each test sets fields on the one instance and reads
 * back the derived addresses, the current stop or the provider location. Because every test
 * touches the same object, tearDown clears it after each one so no state leaks into the next.
 */
package com.jalnoria.eber.models.singleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.jalnoria.eber.models.datamodels.RouteStop;
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripDestinationAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CurrentTripTest {

    /**
     * This is the same object in every test, not a new trip.
     */
    private final CurrentTrip trip = CurrentTrip.getInstance();

    @After
    public void tearDown() {
        // Without this reset, stops or addresses set in one test would change what the next test
        // sees.
        trip.clear();
    }

    /**
     * The source point's latitude is lat and the destination's is lat + 1. The longitude is fixed
     * and the stop carries no arrival time.
     */
    private static RouteStop stop(String from, String to, double lat, String status, int index) {
        return new RouteStop(1.0, 2.0, from, to, Arrays.asList(lat, -66.0), Arrays.asList(lat + 1, -66.0),
                false, false, 0.0, "", null, null, status, index);
    }

    @Test
    public void withoutStopsTheAddressesArePickupAndDestinationOfTheTrip() {
        trip.setSrcAddress("Plaza");
        trip.setDestAddress("Airport");
        trip.setSrcLatitude(10.5);
        trip.setSrcLongitude(-66.9);
        trip.setDestLatitude(10.6);
        trip.setDestLongitude(-67.0);
        // A null stops list counts as no stops, so the addresses come from the trip's own pickup
        // and destination fields.
        trip.setStops(null);

        assertFalse(trip.isMultiStop());
        List<TripDestinationAddress> addresses = trip.getDestinationAddresses();
        // With no stops there are exactly two entries, pickup first and destination second.
        assertEquals(2, addresses.size());
        assertEquals("Plaza", addresses.get(0).getAddress());
        assertEquals(new LatLng(10.5, -66.9), addresses.get(0).getLocation());
        assertEquals(TripDestinationAddress.Status.SourceAddress, addresses.get(0).getStatus());
        assertEquals("Airport", addresses.get(1).getAddress());
        assertEquals(new LatLng(10.6, -67.0), addresses.get(1).getLocation());
        assertEquals(TripDestinationAddress.Status.DestinationAddress, addresses.get(1).getStatus());
    }

    @Test
    public void aMultiStopTripFollowsItsFirstLegNotYetArrived() {
        RouteStop first = stop("Plaza", "Mall", 10.0, "arrived", 0);
        RouteStop second = stop("Mall", "Airport", 11.0, null, 1);
        trip.setStops(new ArrayList<>(Arrays.asList(first, second)));

        assertTrue(trip.isMultiStop());
        // The first leg has arrived, so the current leg is the second one, returned as the same
        // object.
        assertSame(second, trip.currentRouteStop());
        List<TripDestinationAddress> addresses = trip.getDestinationAddresses();
        // Two stops give three entries: the point already left, the current leg's start and its
        // end.
        assertEquals(3, addresses.size());
        // The first entry is marked departed because its leg has arrived.
        assertEquals(TripDestinationAddress.Status.DepartedAddress, addresses.get(0).getStatus());
        assertEquals("Mall", addresses.get(1).getAddress());
        // "Mall" is where the current leg starts, so it takes the source status even though it was
        // the first leg's end.
        assertEquals(TripDestinationAddress.Status.SourceAddress, addresses.get(1).getStatus());
        assertEquals("Airport", addresses.get(2).getAddress());
        assertEquals(TripDestinationAddress.Status.DestinationAddress, addresses.get(2).getStatus());
    }

    @Test
    public void initialProviderLocationNeedsBothCoordinates() {
        trip.setInitialProviderLocation(Arrays.asList(10.5, -66.9));
        assertEquals(new LatLng(10.5, -66.9), trip.getInitialProviderLocation());
        // A single coordinate cannot form a point, so the location is null.
        trip.setInitialProviderLocation(Arrays.asList(10.5));
        assertNull(trip.getInitialProviderLocation());
        // A null longitude is treated like a missing one.
        trip.setInitialProviderLocation(Arrays.asList(10.5, null));
        assertNull(trip.getInitialProviderLocation());
        // A null list also gives null rather than throwing.
        trip.setInitialProviderLocation(null);
        assertNull(trip.getInitialProviderLocation());
    }

    @Test
    public void clearPutsTheSameInstanceBackToItsInitialState() {
        trip.setPaymentMode(5);
        trip.setCashIgtf(3.0);
        trip.setThirdPartyTrip(true);
        trip.setCurrencyCode("USD");
        trip.setStops(new ArrayList<>(Arrays.asList(stop("a", "b", 1.0, null, 0), stop("b", "c", 2.0, null, 1))));
        // The fare stops are set to null on purpose, to show that clear replaces them with an
        // empty list.
        trip.setEstimatedFareStops(null);

        trip.clear();

        // Clear resets the singleton in place instead of replacing it.
        assertSame(trip, CurrentTrip.getInstance());
        assertEquals(0, trip.getPaymentMode());
        assertEquals(0.0, trip.getCashIgtf(), 0.0);
        assertFalse(trip.isThirdPartyTrip());
        assertNull(trip.getCurrencyCode());
        assertFalse(trip.isMultiStop());
        // After clear the fare stops are an empty list, not null, even though they were null just
        // before.
        assertTrue(trip.getEstimatedFareStops().isEmpty());
        assertTrue(trip.getCountryCodes().isEmpty());
    }
}
