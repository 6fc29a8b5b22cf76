/*
 * Models the reply to a trip cancellation. Status, message and "error_description" sit at the top
 * level, and payment and trip re-creation details sit in a nested CancelDataResponse. Most getters
 * forward to that nested object, so reading them needs "data" to have been present.
 * getCancelDataResponse returns the object itself, which may be null.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class CancelTripResponse {
    @SerializedName("data")
    private CancelDataResponse data;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("success")
    private boolean success;

    @SerializedName("msg")
    private String message;

    /**
     * Text taken from "error_description", kept apart from the numeric code in errorCode.
     */
    @SerializedName("error_description")
    private String error;


    public CancelDataResponse getCancelDataResponse() {
        return data;
    }

    public String getClientSecret() {
        return data.getClientSecret();
    }

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLukaCustomerId() {
        return data.getLukaCustomerId();
    }

    public String getMessage() {
        return message;
    }

    public String getPaymentMethod() {
        return data.getPaymentMethod();
    }

    public int getPaymentStatus() {
        return data.getPaymentStatus();
    }

    public int getReCreateTrip() {
        return data.getReCreateTrip();
    }

    public String getSelectedCardId() {
        return data.getSelectedCardId();
    }

    public String getTripId() {
        return data.getTripId();
    }

    public boolean isSuccess() {
        return success;
    }

}
