/*
 * Maps the reply to a fare estimate for every service. It holds a list of EstimatedFare entries
 * together with distance, time, wallet balance, a multi-stop flag and the usual status fields.
 * Every field carries @Expose, so the mapping is the same for a default Gson and for one that
 * skips unexposed fields. Distance is kept as a String. Time is a primitive double, which reads 0
 * when its key is absent.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.EstimatedFare;

import java.util.List;

public class FareestimateForAllResponse {


    @SerializedName("error_code")
    @Expose
    private int errorCode;

    @SerializedName("wallet_amount")
    @Expose
    private Double walletAmount;

    /**
     * The initializer keeps false when the reply omits "is_multi_stop_trip", because Gson builds
     * the object through its implicit no-argument constructor. There is no setter, so only parsing
     * can change it.
     */
    @SerializedName("is_multi_stop_trip")
    @Expose
    private boolean isMultiStopTrip=false;

    @SerializedName("estimated_fare")
    @Expose
    private List<EstimatedFare> estimatedFare = null;

    @SerializedName("time")
    @Expose
    private double time;

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("message")
    @Expose
    private String message;

    public String getDistance() {
        return distance;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<EstimatedFare> getEstimatedFare() {
        return estimatedFare;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public double getTime() {
        return time;
    }

    public Double getWalletAmount() {
        return walletAmount;
    }

    public boolean isMultiStopTrip() {
        return isMultiStopTrip;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setEstimatedFare(List<EstimatedFare> estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Takes a boxed Double but stores a primitive, so passing null throws NullPointerException on
     * unboxing.
     */
    public void setTime(Double time) {
        this.time = time;
    }

    public void setWalletAmount(Double walletAmount) {
        this.walletAmount = walletAmount;
    }

}
