/*
 * Holds the server reply to a Pago Movil wallet top-up as Gson fills it, using the JSON key on
 * each @SerializedName. Status fields sit at the top level. The amount and transaction getters
 * forward to the nested PagoMovilDataResponse, so they only work when "data" was present in the
 * reply.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class AddWalletWithPagoMovilResponse {
    @SerializedName("msg")
    private String message;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("success")
    private Boolean success;

    @SerializedName("data")
    private PagoMovilDataResponse data;



    /**
     * Forwards to the nested data object. A reply without a "data" key leaves it null, and this
     * call then throws NullPointerException.
     */
    public String getBankTransactionId() {
        return data.getBankTransactionId();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getEstWalletPayment() {
        return data.getEstWalletPayment();
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getTotalWaletAmount() {
        return data.getTotalWaletAmount();
    }

    public String getWalletAmount() {
        return data.getWalletAmount();
    }

    public String getWalletAmountBs() {
        return data.getWalletAmountBs() ;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
