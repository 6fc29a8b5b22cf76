/*
 * Holds one bank account entry as Gson reads it, with @SerializedName binding each JSON key to a
 * field and getters and setters passing every value through unchanged. Apart from the selection
 * flag, every value comes from the reply. created_at and updated_at stay as raw strings, and the
 * numbers are boxed, so any missing key yields null.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class PagoAccountResult {
    @SerializedName("status")
    private Integer status;
    @SerializedName("_id")
    private String id;
    @SerializedName("bank")
    private String bank;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("cedula")
    private String cedula;
    @SerializedName("alias")
    private String alias;
    @SerializedName("type_document")
    private String typeDocument;
    @SerializedName("phone")
    private String phone;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("__v")
    private Integer v;
    @SerializedName("unique_id")
    private Integer uniqueId;
    private boolean isSelected=false;

    /**
     * Boxed Integer: unboxing a null status throws NullPointerException, and == between two
     * Integer values compares references rather than numbers, so compare with equals.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCedula() {
        return cedula;
    }

    public void setCedula(String cedula) {
        this.cedula = cedula;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTypeDocument() {
        return typeDocument;
    }

    public void setTypeDocument(String typeDocument) {
        this.typeDocument = typeDocument;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
