/*
 * Wraps a Gson-parsed reply holding a success flag and a list of bank account entries; both are
 * reference types and stay null when their key is missing.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagoAccountResponse {
    @SerializedName("result")
    private List<PagoAccountResult> result = null;
    @SerializedName("success")
    private Boolean success;

    public List<PagoAccountResult> getResult() {
        return result;
    }

    public void setResult(List<PagoAccountResult> result) {
        this.result = result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
