package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A Venezuelan bank as listed in the bundled bank list (res/raw/bank_list.json): its display name and its four-digit code.
 */
public class BankList {

    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_code")
    private String bankCode;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
