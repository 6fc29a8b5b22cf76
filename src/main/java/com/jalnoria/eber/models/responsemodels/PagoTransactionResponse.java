/*
 * Carries a success flag and a list of Result records, which Gson parses from the keys "success"
 * and "result".
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.Result;

import java.util.List;

public class PagoTransactionResponse {

    /**
     * This field is a boxed Boolean, so it is null when the key is missing, and using it directly
     * in an if test then throws.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("result")
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
