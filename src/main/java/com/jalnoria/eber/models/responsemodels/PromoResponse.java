/*
 * Gson fills the fields from the reply, and promoId stays null unless the server sends one. Error
 * text can come in three forms: message, plus separate English and Spanish strings. The class does
 * not choose between them; picking one is left to the caller.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to applying a promo code: the id of the applied promo on success.
 */
public class PromoResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("promo_id")
    private String promoId;
    /**
     * Only these two language keys are bound, so text in any other language would need a new
     * annotated field before Gson would read it.
     */
    @SerializedName("error_message_en")
    private String errorMessageEn;
    @SerializedName("error_message_es")
    private String errorMessageEs;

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

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getErrorMessageEn() {
        return errorMessageEn;
    }

    public void setErrorMessageEn(String errorMessageEn) {
        this.errorMessageEn = errorMessageEn;
    }

    public String getErrorMessageEs() {
        return errorMessageEs;
    }

    public void setErrorMessageEs(String errorMessageEs) {
        this.errorMessageEs = errorMessageEs;
    }
}
