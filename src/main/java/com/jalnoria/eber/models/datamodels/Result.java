/*
 * Carries one transaction record as Gson maps it from JSON, pairing snake_case keys with camelCase
 * fields, with plain getters and setters and no checks or derived values. Every numeric field is
 * boxed, so a key missing from the JSON leaves null rather than zero.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("alias")
    private String alias;
    /**
     * Both amounts and currencyRate are stored as received; nothing here computes one from the
     * others or checks that they agree.
     */
    @SerializedName("amount_bs")
    private Double amountBs;
    @SerializedName("amount_usd")
    private Double amountUsd;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("cedula")
    private String cedula;
    @SerializedName("currency")
    private String currency;
    @SerializedName("currency_rate")
    private Double currencyRate;
    /**
     * Kept as the raw JSON string, with no date parsing or format check.
     */
    @SerializedName("date_transaction")
    private String dateTransaction;
    /**
     * The JSON key is "_id", a string kept apart from the integer uniqueId below.
     */
    @SerializedName("_id")
    private String id;
    @SerializedName("phone")
    private String phone;
    @SerializedName("receiving_bank_code")
    private String receivingBankCode;
    @SerializedName("reference")
    private String reference;
    /**
     * Stored as an integer code whose values are not interpreted anywhere in this class.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("trip_id")
    private String tripId;
    /**
     * The trip is referenced twice, by the string tripId and by this integer, and the two are
     * never checked against each other.
     */
    @SerializedName("trip_unique_id")
    private Integer tripUniqueId;
    @SerializedName("type_document")
    private String typeDocument;
    @SerializedName("unique_id")
    private Integer uniqueId;
    @SerializedName("user_id")
    private String userId;

    public String getAlias() {
        return alias;
    }

    /**
     * Returns null when amount_bs was absent, so unboxing the result straight into a double throws
     * NullPointerException.
     */
    public Double getAmountBs() {
        return amountBs;
    }

    public Double getAmountUsd() {
        return amountUsd;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCedula() {
        return cedula;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getCurrencyRate() {
        return currencyRate;
    }

    public String getDateTransaction() {
        return dateTransaction;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceivingBankCode() {
        return receivingBankCode;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Null when the key was absent, so compare with equals or null-check before unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public String getTripId() {
        return tripId;
    }

    public Integer getTripUniqueId() {
        return tripUniqueId;
    }

    public String getTypeDocument() {
        return typeDocument;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAmountBs(Double amountBs) {
        this.amountBs = amountBs;
    }

    public void setAmountUsd(Double amountUsd) {
        this.amountUsd = amountUsd;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyRate(Double currencyRate) {
        this.currencyRate = currencyRate;
    }

    public void setDateTransaction(String dateTransaction) {
        this.dateTransaction = dateTransaction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceivingBankCode(String receivingBankCode) {
        this.receivingBankCode = receivingBankCode;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripUniqueId(Integer tripUniqueId) {
        this.tripUniqueId = tripUniqueId;
    }

    public void setTypeDocument(String typeDocument) {
        this.typeDocument = typeDocument;
    }

    /**
     * Sets this field only, with no link kept to id or tripUniqueId.
     */
    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Like every setter here, it stores the reference as given, null included; Gson does not call
     * it when deserializing, because Gson writes the fields directly.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
