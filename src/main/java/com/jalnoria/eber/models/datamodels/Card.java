/*
 * Gson model of one saved payment card that also serves as a SelectableCard. Selection code can
 * show and pick it through cardId, getMaskedDescription and isDefaultSelection without touching
 * its fields. Those methods derive their results from the stored id, last four digits and
 * is_default integer. The selection flag lives only in the object, not in a JSON key.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class Card implements SelectableCard {

    @SerializedName("card_type")
    private String cardType;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("last_four")
    private String lastFour;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("_id")
    private String id;

    @SerializedName("payment_method")
    private String paymentMethod;


    @SerializedName("type")
    private int type;

    /**
     * Sent as an integer, not a boolean; isDefaultSelection counts only the value 1 as default.
     */
    @SerializedName("is_default")
    private int isDefault;

    @SerializedName("customer_id")
    private String customerId;


    /**
     * Has no JSON key annotation and starts false. It records a local choice toggled with
     * setSelectedCard and is separate from isDefault.
     */
    private boolean isSelectedCard;

    @Override
    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelectedCard() {
        return isSelectedCard;
    }

    public void setSelectedCard(boolean selectedCard) {
        isSelectedCard = selectedCard;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Built by hand, so a field added to the class must also be added here to appear; null fields
     * print as null.
     */
    @Override
    public String toString() {
        return
                "Card{" +
                        "updated_at = '" + updatedAt + '\'' +
                        ",user_id = '" + userId + '\'' +
                        ",last_four = '" + lastFour + '\'' +
                        ",__v = '" + '\'' +
                        ",payment_token = '" + paymentMethod + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",_id = '" + id + '\'' +
                        ",type = '" + type + '\'' +
                        ",is_default = '" + isDefault + '\'' +
                        ",customer_id = '" + customerId + '\'' +
                        ",card_type = '" + cardType + '\'' +
                        "}";
    }

    /**
     * The interface's id accessor returns the same _id value as getId.
     */
    @Override
    public String cardId() {
        return id;
    }

    /**
     * Prefixes four asterisks to the last four digits: lastFour "4242" gives "****4242". A null
     * lastFour gives "****null", because string concatenation turns null into that text.
     */
    @Override
    public String getMaskedDescription() {
        return "****" + getLastFour();
    }

    /**
     * Compares the integer flag with 1: is_default 1 returns true, while 0, 2 or a missing key
     * (read as 0) return false.
     */
    @Override
    public boolean isDefaultSelection() {
        return getIsDefault() == 1;
    }
}
