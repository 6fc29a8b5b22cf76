/*
 * Gson target for the wallet-history reply: the common success, message and error_code keys plus
 * the wallet_history list, each read into the field annotated with its key.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.models.datamodels.WalletHistory;
import java.util.List;

/**
 * Reply listing the wallet movements of the rider.
 */
public class WalletHistoryResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * Null, not an empty list, when the reply has no wallet_history key; the setter stores the
     * list it is given without copying it.
     */
    @SerializedName("wallet_history")
    private List<WalletHistory> walletHistory;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<WalletHistory> getWalletHistory() {
        return walletHistory;
    }

    public void setWalletHistory(List<WalletHistory> walletHistory) {
        this.walletHistory = walletHistory;
    }
}
