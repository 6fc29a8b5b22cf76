// Stand-in for Google Places (com.google.android.libraries.places), which no registry here serves.
// A place's details, as a place fetch answers them; only the fields asked for are filled.
package com.google.android.libraries.places.api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    /** The fields a place fetch can ask for. */
    public enum Field {
        ID,
        LAT_LNG
    }

    @Nullable
    private final LatLng latLng;

    private Place(@Nullable LatLng latLng) {
        this.latLng = latLng;
    }

    /** A place with that position (null: not asked for). */
    @NonNull
    public static Place newInstance(@Nullable LatLng latLng) {
        return new Place(latLng);
    }

    @Nullable
    public LatLng getLatLng() {
        return latLng;
    }
}
