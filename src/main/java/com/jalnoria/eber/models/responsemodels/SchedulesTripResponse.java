/*
 * Holds the user's scheduled trips, the list of cancellation reasons, and the usual success flag,
 * message and error code, all parsed by Gson from the keys named on the fields. The getters return
 * the same list objects Gson built. Changes made through a getter therefore show up in this
 * response.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.CancellationReasons;
import com.jalnoria.eber.models.datamodels.Trip;

import java.util.List;

public class SchedulesTripResponse {

    @SerializedName("success")
    private boolean success;
    /**
     * This list is null, not empty, when "scheduledtrip" is missing, so check it before iterating.
     */
    @SerializedName("scheduledtrip")
    private List<Trip> scheduledTrips;
    @SerializedName("message")
    private String message;
    /**
     * Like the trips, this list is null when its key is absent and empty when the JSON array is
     * empty.
     */
    @SerializedName("cancellation_reasons")
    private List<CancellationReasons> cancellationReasons;
    @SerializedName("error_code")
    private int errorCode;


    public List<CancellationReasons> getCancellationReasons() {
        return cancellationReasons;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Trip> getScheduledTrips() {
        return scheduledTrips;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCancellationReasons(List<CancellationReasons> cancellationReasons) {
        this.cancellationReasons = cancellationReasons;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setScheduledTrips(List<Trip> scheduledTrips) {
        this.scheduledTrips = scheduledTrips;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // The text lists every field, and each trip and reason prints through its own toString.
        return "SchedulesTripResponse{" + "success=" + success + ", scheduledTrips=" + scheduledTrips + ", message='" + message + '\'' + ", cancellationReasons=" + cancellationReasons + ", errorCode=" + errorCode + '}';
    }
}
