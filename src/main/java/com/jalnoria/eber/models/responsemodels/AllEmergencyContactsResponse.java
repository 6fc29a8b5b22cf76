/*
 * Maps the reply that lists every emergency contact. Gson fills the list from
 * "emergency_contact_data" and the status from "error_code", "success" and "message". Keys missing
 * from the JSON keep Java defaults, so the list is null rather than empty and success is false.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.EmergencyContact;

import java.util.List;

public class AllEmergencyContactsResponse {
    @SerializedName("emergency_contact_data")
    private List<EmergencyContact> emergencyContactData;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;



    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by later readers
     * of this object.
     */
    public List<EmergencyContact> getEmergencyContactData() {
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


    public void setEmergencyContactData(List<EmergencyContact> emergencyContactData) {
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
     * Builds debug text from the list's own toString, success and message; errorCode is not
     * printed.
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
