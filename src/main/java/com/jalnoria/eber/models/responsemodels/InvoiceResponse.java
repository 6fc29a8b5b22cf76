/*
 * Holds the server's reply for a trip invoice. Gson fills it by matching each JSON key named in
 * @SerializedName to the field beneath it, without going through the setters. Callers read
 * isSuccess first, then the trip, its service type and the wallet and card values. On failure,
 * message and errorCode carry the reason. No field is checked or derived here, so every value is
 * exactly what the JSON held.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.Trip;

public class InvoiceResponse {

    @SerializedName("trip")
    private Trip trip;
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("tripservice")
    private ServiceType tripService;
    /**
     * An absent or null "error_code" leaves this int at 0, so a 0 cannot tell a missing code from
     * a sent one.
     */
    @SerializedName("error_code")
    private int errorCode;
    @Expose
    @SerializedName("luka_customer_id")
    private String lukaCustomerId;
    @Expose
    @SerializedName("selected_card_id")
    private String selectedCardId;
    /**
     * This field is a boxed Double, so it stays null when the key is missing, and unboxing it into
     * a double then throws NullPointerException.
     */
    @SerializedName("user_wallet_amount")
    private Double userWallet;


    public int getErrorCode() {
        return errorCode;
    }

    public String getLukaCustomerId() {
        return lukaCustomerId;
    }

    public String getMessage() {
        return message;
    }

    public String getSelectedCardId() {
        return selectedCardId;
    }

    public Trip getTrip() {
        return trip;
    }

    public ServiceType getTripService() {
        return tripService;
    }

    public Double getUserWallet() {
        return userWallet;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLukaCustomerId(String lukaCustomerId) {
        this.lukaCustomerId = lukaCustomerId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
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

    public void setUserWallet(Double userWallet) {
        this.userWallet = userWallet;
    }

    @Override

    public String toString() {
        // The text covers every field except the wallet amount.
        return "InvoiceResponse{" + "trip=" + trip + ", success=" + success + ", message='" + message + '\'' + ", tripService=" + tripService + ", lukaCustomerId='" + lukaCustomerId + '\'' + ", selectedCardId='" + selectedCardId + '\'' + ", errorCode=" + errorCode + '}';
    }
}
