/*
 * Holds one corporate account as Gson reads it from JSON, with every value bound to a key by
 * SerializedName, and Java serialization can also write it. The class only stores values: it
 * neither compares the wallet with its limit nor acts on the overdraft flag.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * The corporate account a user belongs to. status 1 means the user may charge trips to it.
 */
public class CorporateDetail implements java.io.Serializable {

    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    /**
     * A missing or null key leaves 0, which is not the 1 that the class comment gives for allowed
     * use.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("corporate_wallet")
    private double corporateWallet;
    /**
     * The balance and limit are read from separate keys and may be fractional; if either is
     * missing it stays 0.0.
     */
    @SerializedName("corporate_wallet_limit")
    private double corporateWalletLimit;
    @SerializedName("is_allow_overdraft")
    private boolean isAllowOverdraft;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getCorporateWallet() {
        return corporateWallet;
    }

    public void setCorporateWallet(double corporateWallet) {
        this.corporateWallet = corporateWallet;
    }

    public double getCorporateWalletLimit() {
        return corporateWalletLimit;
    }

    public void setCorporateWalletLimit(double corporateWalletLimit) {
        this.corporateWalletLimit = corporateWalletLimit;
    }

    /**
     * The accessors drop the is prefix; Gson binds through the field, so renaming them does not
     * affect parsing.
     */
    public boolean isAllowOverdraft() {
        return isAllowOverdraft;
    }

    public void setAllowOverdraft(boolean isAllowOverdraft) {
        this.isAllowOverdraft = isAllowOverdraft;
    }
}
