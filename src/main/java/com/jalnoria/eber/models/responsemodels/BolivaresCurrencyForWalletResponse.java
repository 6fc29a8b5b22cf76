/*
 * Carries one wallet currency amount. Gson maps "amount" and "success", and stores "error_code" in
 * the field named error.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BolivaresCurrencyForWalletResponse {
    @SerializedName("error_code")
    @Expose
    private int error;

    /**
     * Boxed, so it stays null when the reply has no "amount" key, and unboxing it then throws.
     */
    @SerializedName("amount")
    private Double amount;

    @SerializedName("success")
    private Boolean success;

    public Double getAmount() {
        return amount;
    }

    public int getError() {
        return error;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
