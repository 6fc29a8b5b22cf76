/*
 * Holds the server's list of languages together with the usual success flag, message and error
 * code, all filled by Gson from the keys named on each field.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.Language;

import java.util.List;

public class LanguageResponse {

    /**
     * This is null when the key is missing, so callers must check it before iterating. An empty
     * JSON array gives an empty list instead.
     */
    @SerializedName("languages")
    private List<Language> languages;
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("error_code")
    private int errorCode;


    public int getErrorCode() {
        return errorCode;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLanguages(List<Language> languages) {
        this.languages = languages;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // The text leaves out errorCode and quotes the boolean success as if it were a string.
        return "LanguageResponse{" +
                "languages = '" + languages + '\'' +
                ",success = '" + success + '\'' +
                ",message = '" + message + '\'' +
                "}";
    }
}
