/*
 * Gson fills each field from its SerializedName key. The primitive fields default to 0 when a key
 * is missing, and tripId is null for an entry with no trip. The numeric codes in walletCommentId
 * and walletStatus are passed through unchanged, and nothing here maps them to text.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet movement: the amount added or taken, why (walletCommentId), its status (add or deduct) and the trip it belongs to, if any.
 */
public class WalletHistory {

    @SerializedName("_id")
    private String id;
    @SerializedName("unique_id")
    private int uniqueId;
    /**
     * The timestamp is kept as the raw string from the server; no parsing or time zone handling
     * happens here.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("trip_id")
    private String tripId;
    @SerializedName("wallet_comment_id")
    private int walletCommentId;
    @SerializedName("wallet_status")
    private int walletStatus;
    /**
     * Amount of the movement as the server sends it; it is 0.0 when the key is absent.
     */
    @SerializedName("added_wallet")
    private double addedWallet;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public int getWalletCommentId() {
        return walletCommentId;
    }

    public void setWalletCommentId(int walletCommentId) {
        this.walletCommentId = walletCommentId;
    }

    public int getWalletStatus() {
        return walletStatus;
    }

    public void setWalletStatus(int walletStatus) {
        this.walletStatus = walletStatus;
    }

    public double getAddedWallet() {
        return addedWallet;
    }

    public void setAddedWallet(double addedWallet) {
        this.addedWallet = addedWallet;
    }
}
