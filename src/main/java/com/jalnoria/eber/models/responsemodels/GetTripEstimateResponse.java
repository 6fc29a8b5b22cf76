/*
 * Maps the reply to a single trip estimate: the base estimate, the estimate after a promo, and the
 * fare left after wallet funds in two amounts, one labelled for bolivares. Every numeric field is
 * a boxed Double, so a key missing from the reply reads as null, and unboxing it throws
 * NullPointerException. Errors arrive as text under "error", not as a numeric "error_code".
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTripEstimateResponse {
    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("trip_estimate")
    @Expose
    private Double tripEstimate;

    /**
     * Read from "estimated_fare_after_wallet". Its bolivares counterpart below comes from a
     * separate key, so neither value is derived from the other here.
     */
    @SerializedName("estimated_fare_after_wallet")
    @Expose
    private Double estimatedFareAfterWallet;

    @SerializedName("estimated_bolivares_fare_after_wallet")
    @Expose
    private Double estimatedBolivaresFareAfterWallet;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("trip_estimate_after_promo")
    @Expose
    private Double tripEstimateAfterPromo;

    public String getError() {
        return error;
    }

    public Double getEstimatedBolivaresFareAfterWallet() {
        return estimatedBolivaresFareAfterWallet;
    }

    public Double getEstimatedFareAfterWallet() {
        return estimatedFareAfterWallet;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Double getTripEstimate() {
        return tripEstimate;
    }

    public Double getTripEstimateAfterPromo() {
        return tripEstimateAfterPromo;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setEstimatedBolivaresFareAfterWallet(Double estimatedBolivaresFareAfterWallet) {
        this.estimatedBolivaresFareAfterWallet = estimatedBolivaresFareAfterWallet;
    }

    public void setEstimatedFareAfterWallet(Double estimatedFareAfterWallet) {
        this.estimatedFareAfterWallet = estimatedFareAfterWallet;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTripEstimate(Double tripEstimate) {
        this.tripEstimate = tripEstimate;
    }

    public void setTripEstimateAfterPromo(Double tripEstimateAfterPromo) {
        this.tripEstimateAfterPromo = tripEstimateAfterPromo;
    }
}
