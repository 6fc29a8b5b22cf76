/*
 * Pairs the admin settings from "setting_detail" with the user record from "user_detail" in one
 * reply, along with the success flag, message and error code. Gson fills each field from the key
 * named above it.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.AdminSettings;
import com.jalnoria.eber.models.datamodels.UserData;

public class SettingsDetailsResponse {

    /**
     * The Java name differs from the JSON key, so renaming this field does not affect parsing;
     * only the annotation ties it to the JSON.
     */
    @SerializedName("setting_detail")
    private AdminSettings adminSettings;
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    /**
     * This is null when the key is missing, so callers must check it before reading user data.
     */
    @SerializedName("user_detail")
    private UserData userData;
    @SerializedName("error_code")
    private int errorCode;

    public AdminSettings getAdminSettings() {
        return adminSettings;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public UserData getUserData() {
        return userData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAdminSettings(AdminSettings adminSettings) {
        this.adminSettings = adminSettings;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }
}
