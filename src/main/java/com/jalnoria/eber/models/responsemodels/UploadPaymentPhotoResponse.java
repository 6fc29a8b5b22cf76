/*
 * Gson target for the receipt-upload reply, holding only the success flag, message and error code
 * mapped from their annotated keys.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to uploading the photo of a payment receipt.
 */
public class UploadPaymentPhotoResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;

    /**
     * Named getSuccess rather than the isSuccess the sibling replies use, so callers of this class
     * must use that name.
     */
    public boolean getSuccess() {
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
}
