// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
// What a checkout screen returns: the card chosen (type, last digits, expiry), the shopper's
// billing details, the amount and currency, the token to charge with and the result code.
package com.bluesnap.androidapi.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SdkResult implements Parcelable {
    private Double amount;
    private String currencyNameCode;
    private String last4Digits;
    private String cardType;
    private String expDate;
    private BillingContactInfo billingContactInfo;
    private String token;
    private int result;

    public SdkResult() {
    }

    protected SdkResult(Parcel in) {
        amount = (Double) in.readValue(Double.class.getClassLoader());
        currencyNameCode = in.readString();
        last4Digits = in.readString();
        cardType = in.readString();
        expDate = in.readString();
        billingContactInfo = in.readParcelable(BillingContactInfo.class.getClassLoader());
        token = in.readString();
        result = in.readInt();
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCurrencyNameCode() {
        return currencyNameCode;
    }

    public void setCurrencyNameCode(String currencyNameCode) {
        this.currencyNameCode = currencyNameCode;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /** The card's expiry as the checkout screen wrote it; null when it gave none. */
    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public BillingContactInfo getBillingContactInfo() {
        return billingContactInfo;
    }

    public void setBillingContactInfo(BillingContactInfo billingContactInfo) {
        this.billingContactInfo = billingContactInfo;
    }

    /** The token that the server charges the card with. */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(amount);
        dest.writeString(currencyNameCode);
        dest.writeString(last4Digits);
        dest.writeString(cardType);
        dest.writeString(expDate);
        dest.writeParcelable(billingContactInfo, flags);
        dest.writeString(token);
        dest.writeInt(result);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SdkResult> CREATOR = new Creator<SdkResult>() {
        @Override
        public SdkResult createFromParcel(Parcel in) {
            return new SdkResult(in);
        }

        @Override
        public SdkResult[] newArray(int size) {
            return new SdkResult[size];
        }
    };
}
