package com.jalnoria.eber.models.datamodels;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The path a trip has driven so far, as [latitude, longitude] points in driving order.
 */
public class Triplocation {

    @SerializedName("startTripToEndTripLocations")
    private List<List<Double>> startTripToEndTripLocations;

    public List<List<Double>> getStartTripToEndTripLocations() {
        return startTripToEndTripLocations;
    }

    public void setStartTripToEndTripLocations(List<List<Double>> startTripToEndTripLocations) {
        this.startTripToEndTripLocations = startTripToEndTripLocations;
    }

    /**
     * The driven path as map points; points with fewer than two values are skipped, and a missing
     * list gives an empty path.
     */
    public List<LatLng> getFullPath() {
        List<LatLng> path = new ArrayList<>();
        if (startTripToEndTripLocations != null) {
            for (List<Double> point : startTripToEndTripLocations) {
                if (point != null && point.size() >= 2 && point.get(0) != null && point.get(1) != null) {
                    path.add(new LatLng(point.get(0), point.get(1)));
                }
            }
        }
        return path;
    }
}
