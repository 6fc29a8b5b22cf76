/*
 * Gson parses the reply into these four fields. success and errorCode tell whether the top-up
 * worked. wallet falls back to 0.0 if the key is absent, so read the balance only when success is
 * true.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding money to the wallet: the new wallet balance.
 */
public class AddWalletResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * A primitive double, so a missing balance looks the same as a zero balance.
     */
    @SerializedName("wallet")
    private double wallet;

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

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }
}
