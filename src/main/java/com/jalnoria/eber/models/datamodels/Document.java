/*
 * Maps one document entry of a JSON reply onto eight fields, each named by its @SerializedName
 * key, with a plain getter and setter per field and no checks. The two boolean flags stay false
 * when the reply omits them, and the expiry date and unique code are kept as strings with no
 * parsing.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * A document the user must upload: its picture, expiry date and unique code, each asked for only when its flag is set.
 */
public class Document {

    @SerializedName("_id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Kept as the raw string sent, and this class gives its values no meaning.
     */
    @SerializedName("option")
    private String option;
    @SerializedName("document_picture")
    private String documentPicture;
    @SerializedName("expired_date")
    private String expiredDate;
    @SerializedName("unique_code")
    private String uniqueCode;
    /**
     * The field name doubles the is prefix, so the accessors are isIsExpiredDate and
     * setIsExpiredDate, and isIsUniqueCode below follows the same pattern.
     */
    @SerializedName("is_expired_date")
    private boolean isIsExpiredDate;
    @SerializedName("is_unique_code")
    private boolean isIsUniqueCode;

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

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getDocumentPicture() {
        return documentPicture;
    }

    public void setDocumentPicture(String documentPicture) {
        this.documentPicture = documentPicture;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public boolean isIsExpiredDate() {
        return isIsExpiredDate;
    }

    public void setIsExpiredDate(boolean isIsExpiredDate) {
        this.isIsExpiredDate = isIsExpiredDate;
    }

    public boolean isIsUniqueCode() {
        return isIsUniqueCode;
    }

    public void setIsUniqueCode(boolean isIsUniqueCode) {
        this.isIsUniqueCode = isIsUniqueCode;
    }
}
