/*
 * Checks that a trip's recorded points become a map path, in order, dropping unusable entries.
 */
package com.jalnoria.eber.models.datamodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TriplocationTest {

    @Test
    public void fullPathKeepsOrderAndSkipsPointsWithoutBothCoordinates() {
        Triplocation location = new Triplocation();
        // A fresh location gives an empty path, not null.
        assertTrue(location.getFullPath().isEmpty());

        // Only the first and last entries carry both coordinates. The singleton, the null entry
        // and the entry with a null latitude are skipped, and a third value is ignored.
        location.setStartTripToEndTripLocations(Arrays.asList(
                Arrays.asList(10.5, -66.9),
                Collections.singletonList(10.6),
                null,
                Arrays.asList(null, -66.8),
                Arrays.asList(10.7, -66.7, 3.0)));

        List<LatLng> path = location.getFullPath();
        // LatLng compares by value, so the path must equal these two points in this order.
        assertEquals(Arrays.asList(new LatLng(10.5, -66.9), new LatLng(10.7, -66.7)), path);
    }
}
