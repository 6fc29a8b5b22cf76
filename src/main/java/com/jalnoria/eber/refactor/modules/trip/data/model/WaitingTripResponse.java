/*
 * Gson model for a response that carries a success flag and a Trip, read from the JSON keys
 * success and trip.
 */
package com.jalnoria.eber.refactor.modules.trip.data.model;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.Trip;

public class WaitingTripResponse {
    /**
     * Boxed Boolean, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("success")
    private Boolean success;

    @SerializedName("trip")
    private Trip trip;

    public Boolean getSuccess() {
        return success;
    }

    public Trip getTrip() {
        return trip;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }
}
