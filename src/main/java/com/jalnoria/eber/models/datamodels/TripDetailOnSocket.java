/*
 * Gson model for a trip update that carries the provider's bearing, a "location" list of numbers,
 * the trip's total distance and time, and an is_trip_updated flag. It has no logic beyond its
 * getters and setters.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripDetailOnSocket {

    /**
     * Gson narrows the JSON number to a float here, so the bearing keeps only float precision.
     */
    @SerializedName("bearing")
    private float bearing;
    /**
     * The JSON key is "location" although the field is providerLocations. The list stays null when
     * the key is missing, so check it before indexing.
     */
    @SerializedName("location")
    private List<Double> providerLocations;
    /**
     * A missing total reads as 0.0 and a missing is_trip_updated as false, so neither can be told
     * apart from an explicit zero or false.
     */
    @SerializedName("total_distance")
    private double totalDistance;
    @SerializedName("total_time")
    private double totalTime;
    @SerializedName("is_trip_updated")
    private boolean isTripUpdated;

    public float getBearing() {
        return bearing;
    }

    public List<Double> getProviderLocations() {
        return providerLocations;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public boolean isTripUpdated() {
        return isTripUpdated;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setProviderLocations(List<Double> providerLocations) {
        this.providerLocations = providerLocations;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalTime(double totalTime) {
        this.totalTime = totalTime;
    }

    public void setTripUpdated(boolean tripUpdated) {
        isTripUpdated = tripUpdated;
    }
}
