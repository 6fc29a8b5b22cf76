/*
 * Maps the reply listing cities, filling the list from "city" and the status from "success",
 * "error_code" and "message".
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.City;

import java.util.List;

public class CityResponse {
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("city")
    private List<City> city = null;

    @SerializedName("error_code")
    private int errorCode;

    @Expose
    @SerializedName("message")
    private String message;

    public List<City> getCity() {
        return city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Boolean getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unboxes into the primitive field, so passing null throws NullPointerException.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
