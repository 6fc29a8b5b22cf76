/*
 * Maps the reply that carries the country list, read from "country_list", together with
 * "error_code", "success" and "message". Missing keys leave the list null and success false, so
 * isSuccess is the field to read before getCountry.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.Country;

import java.util.List;

public class CountriesResponse {
    @SerializedName("country_list")
    private List<Country> country;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public List<Country> getCountry() {
        return country;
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

    public void setCountry(List<Country> country) {
        this.country = country;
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
     * Wraps country, success and message in single quotes. The list prints through its own
     * toString, so each Country's toString appears inline. errorCode is not printed.
     */
    @Override
    public String toString() {
        return
                "CountriesResponse{" +
                        "country = '" + country + '\'' +
                        ",success = '" + success + '\'' +
                        ",message = '" + message + '\'' +
                        "}";
    }
}
