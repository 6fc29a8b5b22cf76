// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// The bounds that bias or restrict autocomplete results: a south-west and a north-east corner.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class RectangularBounds implements LocationBias {
    private final LatLng southwest;
    private final LatLng northeast;

    private RectangularBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        if (southwest == null || northeast == null) throw new NullPointerException("Corners must not be null.");
        if (southwest.latitude > northeast.latitude)
            throw new IllegalArgumentException("South-west latitude must not be above the north-east latitude.");
        return new RectangularBounds(southwest, northeast);
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public LatLng getNortheast() {
        return northeast;
    }
}
