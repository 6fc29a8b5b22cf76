/*
 * Holds a provider's position as reported by the server, with the bearing, total distance, total
 * time and the usual success flag and message. Gson fills each field from the JSON key named above
 * it. Nothing here converts or checks values, so the units and the list layout are whatever the
 * server sends.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProviderLocationResponse {

    /**
     * This key is camelCase, unlike the snake_case keys below, and it must match the JSON exactly
     * for Gson to fill the list. The elements keep the server's order, and the list is null when
     * the key is absent.
     */
    @SerializedName("providerLocation")
    private List<Double> providerLocation;
    @SerializedName("success")
    private boolean success;
    @SerializedName("bearing")
    private double bearing;
    @SerializedName("total_distance")
    private double totalDistance;
    @SerializedName("message")
    private String message;
    /**
     * This field is an int, so the JSON must send a whole number here. A fraction makes Gson
     * reject the reply, and a missing key gives 0.
     */
    @SerializedName("total_time")
    private int totalTime;


    public double getBearing() {
        return bearing;
    }

    public String getMessage() {
        return message;
    }

    public List<Double> getProviderLocation() {
        return providerLocation;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProviderLocation(List<Double> providerLocation) {
        this.providerLocation = providerLocation;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        return "ProviderLocationResponse{" +
                "providerLocation = '" + providerLocation + '\'' +
                ",success = '" + success + '\'' +
                ",bearing = '" + bearing + '\'' +
                ",total_distance = '" + totalDistance + '\'' +
                ",message = '" + message + '\'' +
                ",total_time = '" + totalTime + '\'' +
                "}";
    }
}
