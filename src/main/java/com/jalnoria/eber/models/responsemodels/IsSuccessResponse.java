/*
 * Holds a plain outcome reply parsed by Gson, where each @SerializedName key fills the field below
 * it. Success and errorCode tell callers whether the call worked. Message and the English and
 * Spanish error texts give the reason, and the caller chooses which language to show. The other
 * fields are extra values that some replies add; they stay at their defaults when absent.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class IsSuccessResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("message")
    private String message;
    @SerializedName("social_unique_id")
    private String socialUniqueId;
    /**
     * "is_referral" is read as an int, so a missing key gives 0. The JSON must send a number here,
     * not true or false, or Gson rejects the reply.
     */
    @SerializedName("is_referral")
    private int isReferral;
    @SerializedName("error_message_en")
    private String errorTextEn;
    @SerializedName("error_message_es")
    private String errorTextEs;
    /**
     * This field is a boxed Integer, so getTickets returns null when the key is missing, and
     * unboxing that throws.
     */
    @SerializedName("tickets")
    private  Integer tickets;

    public int getErrorCode() {
        return errorCode;
    }


    public String getErrorTextEn() {
        return errorTextEn;
    }

    public String getErrorTextEs() {
        return errorTextEs;
    }

    public int getIsReferral() {
        return isReferral;
    }

    public String getMessage() {
        return message;
    }

    public String getSocialUniqueId() {
        return socialUniqueId;
    }

    public Integer getTickets() {
        return tickets;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorTextEn(String errorTextEn) {
        this.errorTextEn = errorTextEn;
    }

    public void setErrorTextEs(String errorTextEs) {
        this.errorTextEs = errorTextEs;
    }

    public void setIsReferral(int isReferral) {
        this.isReferral = isReferral;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSocialUniqueId(String socialUniqueId) {
        this.socialUniqueId = socialUniqueId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTickets(Integer tickets) {
        this.tickets = tickets;
    }
}
