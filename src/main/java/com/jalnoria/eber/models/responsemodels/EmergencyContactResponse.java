/*
 * Maps a reply that carries a single emergency contact under "emergency_contact_data", where
 * AllEmergencyContactsResponse reads a list under the same key. Status comes from "error_code",
 * "success" and "message". Absent keys leave null, 0 and false.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.EmergencyContact;

public class EmergencyContactResponse {
    @SerializedName("emergency_contact_data")
    private EmergencyContact emergencyContactData;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * Null when the reply held no contact object, so isSuccess should be read first.
     */
    public EmergencyContact getEmergencyContactData() {
        return emergencyContactData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEmergencyContactData(EmergencyContact emergencyContactData) {
        this.emergencyContactData = emergencyContactData;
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

    /**
     * The label reads AllEmergencyContactsResponse, so log lines from this class and from the list
     * reply start alike; errorCode is not printed.
     */
    @Override
    public String toString() {
        return
                "AllEmergencyContactsResponse{" +
                        "emergency_contact_data = '" + emergencyContactData + '\'' +
                        ",success = '" + success + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }
}
