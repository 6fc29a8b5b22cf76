/*
 * Holds one provider's position as Gson maps it from JSON: a bearing, a list of coordinate numbers
 * and the provider's id, each read and replaced through plain getters and setters.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProviderLocation {

    @SerializedName("bearing")
    private double bearing;
    /**
     * Gson fills this from a JSON array, and it stays null when the key is missing; the list's
     * length is never checked here.
     */
    @SerializedName("location")
    private List<Double> location;
    @SerializedName("provider_id")
    private String providerId;

    public double getBearing() {
        return bearing;
    }

    public List<Double> getLocation() {
        return location;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public String toString() {
        return "ProviderLocation{" +
                "bearing = '" + bearing + '\'' +
                ",provider_id = '" + providerId + '\'' +
                ",location = '" + location + '\'' +
                "}";
    }
}
