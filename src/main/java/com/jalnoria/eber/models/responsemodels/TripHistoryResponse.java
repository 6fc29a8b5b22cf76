/*
 * Gson target for the trip-history reply: each field is filled from the JSON key named in its
 * annotation, and a key the reply lacks leaves its field at the Java default (false, 0 or null).
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.models.datamodels.Trip;
import java.util.List;

/**
 * Reply listing the rider's past trips.
 */
public class TripHistoryResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * Null, not an empty list, when the reply has no trips key, so a null check comes before
     * iterating.
     */
    @SerializedName("trips")
    private List<Trip> trips;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<Trip> getTrips() {
        return trips;
    }

    public void setTrips(List<Trip> trips) {
        this.trips = trips;
    }
}
