/*
 * Holds the JSON reply to an address save, mapped by Gson: the user_address object becomes a
 * UserAddress and success becomes a boolean, with plain getters and setters for both.
 */
package com.jalnoria.eber.refactor.modules.address.data.model;

import com.jalnoria.eber.models.datamodels.UserAddress;
import com.google.gson.annotations.SerializedName;

public class SaveAddressResponse {

    @SerializedName("user_address")
    private UserAddress userAddress;
    /**
     * A missing success key leaves this false, the default for a boolean field.
     */
    @SerializedName("success")
    private boolean success;


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    @Override
    public String toString() {
        return "SaveAddressResponse{" +
                "success = '" + success + '\'' +
                ",user_address = '" + userAddress + '\'' +
                "}";
    }
}
