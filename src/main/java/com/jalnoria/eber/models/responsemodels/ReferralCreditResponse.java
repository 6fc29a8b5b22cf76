/*
 * Holds referral data from the server. It carries the credit per referral and in total with its
 * currency, the trips the user has completed against the count a referral needs, and display
 * texts, some of them in English and Spanish pairs. Gson fills each field from the key named above
 * it, and that parsing does not use the getters or setters. Values pass through as sent, so any
 * check, such as comparing completed trips with the required count, is left to callers.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;

public class ReferralCreditResponse {

    /**
     * The boxed Boolean and Integer fields in this class stay null when their keys are missing, so
     * check them before unboxing.
     */
    @SerializedName("is_referral_with_one_trip")
    private Boolean isReferralWithOneTrip;
    /**
     * Both credit amounts are primitive doubles, so a missing amount reads as 0.0 and cannot be
     * told apart from a sent zero.
     */
    @SerializedName("referral_credit")
    private double referralCredit;
    @SerializedName("success")
    private boolean success;
    @SerializedName("currency")
    private String currency;
    @SerializedName("message")
    private String message;
    @SerializedName("user_completed_trip")
    private Integer userCompletedTrip;
    @SerializedName("no_of_trip_for_referral")
    private Integer noOfTripForReferral;
    /**
     * This is a boxed Boolean here, so "is_referral" must be true, false or null in this reply,
     * while IsSuccessResponse reads the same key as an int.
     */
    @SerializedName("is_referral")
    private Boolean isReferral;
    @SerializedName("total_referral_credit")
    private double totalReferralCredit;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("lower_referral_text")
    private String lowerReferralText;
    @SerializedName("top_referral_text")
    private String topReferralText;

    /**
     * Each of these texts has an English and a Spanish field, and picking one by locale is left to
     * the caller.
     */
    @SerializedName("referral_share_text_en")
    private String referralShareTextEn;
    @SerializedName("referral_share_text_es")
    private String referralShareTextEs;
    @SerializedName("referral_text_en")
    private String referralTextEn;
    @SerializedName("referral_text_es")
    private String referralTextEs;

    public String getCurrency() {
        return currency;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Boolean getIsReferralWithOneTrip() {
        return isReferralWithOneTrip;
    }

    public String getLowerReferralText() {
        return lowerReferralText;
    }

    public String getMessage() {
        return message;
    }

    public Integer getNoOfTripForReferral() {
        return noOfTripForReferral;
    }

    /**
     * The getter and setter drop the "is" prefix of the field. Gson reads the field itself, so
     * renaming these methods does not change parsing.
     */
    public Boolean getReferral() {
        return isReferral;
    }

    public double getReferralCredit() {
        return referralCredit;
    }

    public String getReferralShareTextEn() {
        return referralShareTextEn;
    }

    public String getReferralShareTextEs() {
        return referralShareTextEs;
    }

    public String getReferralTextEn() {
        return referralTextEn;
    }

    public String getReferralTextEs() {
        return referralTextEs;
    }

    public String getTopReferralText() {
        return topReferralText;
    }

    public double getTotalReferralCredit() {
        return totalReferralCredit;
    }

    public Integer getUserCompletedTrip() {
        return userCompletedTrip;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsReferralWithOneTrip(Boolean isReferralWithOneTrip) {
        this.isReferralWithOneTrip = isReferralWithOneTrip;
    }

    public void setLowerReferralText(String lowerReferralText) {
        this.lowerReferralText = lowerReferralText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoOfTripForReferral(Integer noOfTripForReferral) {
        this.noOfTripForReferral = noOfTripForReferral;
    }

    /**
     * The field is assigned without this because the parameter's name differs from it.
     */
    public void setReferral(Boolean referral) {
        isReferral = referral;
    }

    public void setReferralCredit(double referralCredit) {
        this.referralCredit = referralCredit;
    }

    public void setReferralShareTextEn(String referralShareTextEn) {
        this.referralShareTextEn = referralShareTextEn;
    }

    public void setReferralShareTextEs(String referralShareTextEs) {
        this.referralShareTextEs = referralShareTextEs;
    }

    public void setReferralTextEn(String referralTextEn) {
        this.referralTextEn = referralTextEn;
    }

    public void setReferralTextEs(String referralTextEs) {
        this.referralTextEs = referralTextEs;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTopReferralText(String topReferralText) {
        this.topReferralText = topReferralText;
    }

    public void setTotalReferralCredit(double totalReferralCredit) {
        this.totalReferralCredit = totalReferralCredit;
    }

    public void setUserCompletedTrip(Integer userCompletedTrip) {
        this.userCompletedTrip = userCompletedTrip;
    }
}
