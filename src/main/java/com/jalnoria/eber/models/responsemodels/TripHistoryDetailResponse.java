/*
 * Holds one past trip in detail: the trip, its provider and service type, and the points recorded
 * from trip start to trip end. It also carries the usual success flag, message and error code.
 * Gson fills each field from the JSON key named above it, and no value is derived here.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.Provider;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.Trip;

import java.util.List;

public class TripHistoryDetailResponse {

    /**
     * The "trip" and "tripservice" keys also appear in InvoiceResponse and map to the same types
     * there.
     */
    @SerializedName("trip")
    private Trip trip;
    @SerializedName("provider")
    private Provider provider;
    @SerializedName("success")
    private boolean success;
    /**
     * This is a list of points, each an inner list of numbers in the server's order. An absent key
     * leaves it null, and an empty path gives an empty outer list.
     */
    @SerializedName("startTripToEndTripLocations")
    private List<List<Double>> startTripToEndTripLocations;
    @SerializedName("message")
    private String message;
    @SerializedName("tripservice")
    private ServiceType tripService;
    /**
     * A missing or null code reads as 0.
     */
    @SerializedName("error_code")
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Provider getProvider() {
        return provider;
    }

    public List<List<Double>> getStartTripToEndTripLocations() {
        return startTripToEndTripLocations;
    }

    public Trip getTrip() {
        return trip;
    }

    public ServiceType getTripService() {
        return tripService;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setStartTripToEndTripLocations(List<List<Double>> startTripToEndTripLocations) {
        this.startTripToEndTripLocations = startTripToEndTripLocations;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    public void setTripService(ServiceType tripService) {
        this.tripService = tripService;
    }

    @Override
    public String toString() {
        // The text leaves out errorCode and prints the service under its JSON name "tripservice".
        return "TripHistoryDetailResponse{" +
                "trip = '" + trip + '\'' +
                ",provider = '" + provider + '\'' +
                ",success = '" + success + '\'' +
                ",startTripToEndTripLocations = '" + startTripToEndTripLocations + '\'' +
                ",message = '" + message + '\'' +
                ",tripservice = '" + tripService + '\'' +
                "}";
    }
}
