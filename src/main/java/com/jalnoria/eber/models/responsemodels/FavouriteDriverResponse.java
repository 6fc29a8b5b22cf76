/*
 * Maps the reply listing favourite drivers from "provider_list", with "error_code", "success" and
 * "message" as status. Gson sets the fields by reflection, so keys that are missing keep their
 * defaults: a null list, a zero code and false success.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.models.datamodels.FavouriteDriver;

import java.util.List;

public class FavouriteDriverResponse {
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is absent; otherwise it keeps the order of the JSON array.
     */
    @SerializedName("provider_list")
    private List<FavouriteDriver> providerList;

    @SerializedName("success")
    private boolean success;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }


    public List<FavouriteDriver> getProviderList() {
        return providerList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProviderList(List<FavouriteDriver> providerList) {
        this.providerList = providerList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Prints success and the provider list only; message and errorCode are left out. Each
     * FavouriteDriver prints through its own toString.
     */
    @Override
    public String toString() {
        return
                "FavouriteDriverResponse{" +
                        "success = '" + success + '\'' +
                        ",provider_list = '" + providerList + '\'' +
                        "}";
    }

}
