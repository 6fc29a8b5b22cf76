/*
 * Holds a JSON reply mapped by Gson: an error code, a success flag and two string ids.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveUserCustomerId {

    @SerializedName("error_code")
    private int errorCode;

    @Expose
    @SerializedName("luka_customer_id")
    private String lukaCustomerId;

    @Expose
    @SerializedName("selected_card_id")
    private String selectedCardId;

    @Expose
    @SerializedName("success")
    private Boolean success;

    public int getErrorCode() {
        return errorCode;
    }

    public String getLukaCustomerId() {
        return lukaCustomerId;
    }

    public String getSelectedCardId() {
        return selectedCardId;
    }

    /**
     * Returns null when "success" was absent, so unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLukaCustomerId(String lukaCustomerId) {
        this.lukaCustomerId = lukaCustomerId;
    }

    public void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
