/*
 * Gson target filled from the annotated keys; beside the common trio it reads two camelCase keys,
 * otpForSMS and userSms.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to asking for a phone verification code: the code to expect by SMS when the server sends SMS (userSms).
 */
public class VerificationResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * Held as a String, so the code keeps the exact characters sent; null when the key is missing.
     */
    @SerializedName("otpForSMS")
    private String otpForSMS;
    /**
     * False both when the server sends false and when the key is absent.
     */
    @SerializedName("userSms")
    private boolean userSms;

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

    public String getOtpForSMS() {
        return otpForSMS;
    }

    public void setOtpForSMS(String otpForSMS) {
        this.otpForSMS = otpForSMS;
    }

    public boolean isUserSms() {
        return userSms;
    }

    public void setUserSms(boolean userSms) {
        this.userSms = userSms;
    }
}
