/*
 * Maps the reply with the user's documents, read from the "userdocument" array, plus "error_code",
 * "success" and "message". Gson fills the fields by reflection, so an absent key leaves its field
 * at the Java default: null, 0 or false.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.Document;

import java.util.List;

public class DocumentResponse {
    /**
     * Keeps the order of the JSON array. It is null if the key is missing and empty if the array
     * is empty.
     */
    @SerializedName("userdocument")
    private List<Document> documents;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public List<Document> getDocuments() {
        return documents;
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

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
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
     * Labels the list with its JSON key userdocument instead of the field name; errorCode is not
     * printed.
     */
    @Override
    public String toString() {
        return
                "DocumentResponse{" +
                        "success = '" + success + '\'' +
                        ",userdocument = '" + documents + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }
}
