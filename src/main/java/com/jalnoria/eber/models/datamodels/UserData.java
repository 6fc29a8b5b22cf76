/*
 * Gson fills each field by reflection from the JSON key in its SerializedName, so renaming a Java
 * field is harmless but changing a key string breaks parsing. The getters and setters only read
 * and write those fields and add no checks. Keys missing from a reply leave Java defaults: null
 * for the String, Double, list and object fields, 0 for the int and double fields, and false for
 * the booleans. The nested auth, corporate, country and city objects are parsed by the same rules
 * into their own model types.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse;
import java.util.List;

/**
 * The signed-in user as the server sends it on login, profile update and settings: profile, session token, wallet, city and country, and the trip the user is in, if any.
 */
public class UserData {

    /**
     * Server record id, read from the key "_id"; it is a String and is separate from the numeric
     * uniqueId below.
     */
    @SerializedName("_id")
    private String userId;
    @SerializedName("unique_id")
    private int uniqueId;
    /**
     * Session token as the reply sends it; nothing here checks, refreshes or clears it, so whoever
     * stores this object decides how long the token lives.
     */
    @SerializedName("token")
    private String token;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("country_phone_code")
    private String countryPhoneCode;
    @SerializedName("picture")
    private String picture;
    /**
     * A primitive double, so a reply without "rate" reads as 0.0 instead of as missing, and
     * callers cannot tell the two apart.
     */
    @SerializedName("rate")
    private double rate;
    /**
     * Boxed Double, unlike rate: when the reply omits "wallet" or sends null, the getter returns
     * null, and unboxing that into a double throws NullPointerException.
     */
    @SerializedName("wallet")
    private Double wallet;
    @SerializedName("wallet_currency_code")
    private String walletCurrencyCode;
    @SerializedName("city")
    private String city;
    /**
     * The key is "cityid" with no underscore, unlike the other snake_case keys; it must stay
     * spelled exactly as the server sends it, or cityId stays null.
     */
    @SerializedName("cityid")
    private String cityId;
    @SerializedName("referral_code")
    private String referralCode;
    /**
     * These flags are ints, not booleans: Gson reads JSON numbers into them, and a JSON true or
     * false under one of these keys fails to parse.
     */
    @SerializedName("is_referral")
    private int isReferral;
    @SerializedName("is_approved")
    private int isApproved;
    @SerializedName("is_document_uploaded")
    private int isDocumentUploaded;
    @SerializedName("social_ids")
    private List<String> socialIds;
    @SerializedName("luka_customer_id")
    private String lukaCustomerId;
    /**
     * Trip fields: tripId and providerId are null when the reply carries no trip, and the int trip
     * flags below then stay 0; the meaning of each number is set by the server.
     */
    @SerializedName("trip_id")
    private String tripId;
    @SerializedName("provider_id")
    private String providerId;
    @SerializedName("is_trip_end")
    private int isTripEnd;
    @SerializedName("is_provider_accepted")
    private int isProviderAccepted;
    @SerializedName("is_provider_status")
    private int isProviderStatus;
    /**
     * Unlike the int flags above, these two are JSON booleans, so a 0 or 1 number under these keys
     * would not parse.
     */
    @SerializedName("is_show_refund_payment")
    private boolean isShowRefundPayment;
    @SerializedName("is_waiting_rate_app")
    private boolean isWaitingRateApp;
    /**
     * Each nested object is null when its key is missing, so a caller must check for null before
     * reading through it.
     */
    @SerializedName("user_auth_status")
    private UserAuthStatus userAuthStatus;
    @SerializedName("corporate_detail")
    private CorporateDetail corporateDetail;
    @SerializedName("country_detail")
    private Country countryDetail;
    @SerializedName("city_detail")
    private CityDetail cityDetail;
    /**
     * The key is camelCase "pendingBankTransaction", unlike the rest. Its type is the nested class
     * from GetUserSettingDetailResponse, so this object and the settings reply share one shape for
     * a pending bank transaction.
     */
    @SerializedName("pendingBankTransaction")
    private GetUserSettingDetailResponse.UserSetting.PendingBankTransaction pendingBankTransaction;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryPhoneCode() {
        return countryPhoneCode;
    }

    public void setCountryPhoneCode(String countryPhoneCode) {
        this.countryPhoneCode = countryPhoneCode;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public Double getWallet() {
        return wallet;
    }

    public void setWallet(Double wallet) {
        this.wallet = wallet;
    }

    public String getWalletCurrencyCode() {
        return walletCurrencyCode;
    }

    public void setWalletCurrencyCode(String walletCurrencyCode) {
        this.walletCurrencyCode = walletCurrencyCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public int getIsReferral() {
        return isReferral;
    }

    public void setIsReferral(int isReferral) {
        this.isReferral = isReferral;
    }

    public int getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(int isApproved) {
        this.isApproved = isApproved;
    }

    public int getIsDocumentUploaded() {
        return isDocumentUploaded;
    }

    public void setIsDocumentUploaded(int isDocumentUploaded) {
        this.isDocumentUploaded = isDocumentUploaded;
    }

    public List<String> getSocialIds() {
        return socialIds;
    }

    public void setSocialIds(List<String> socialIds) {
        this.socialIds = socialIds;
    }

    public String getLukaCustomerId() {
        return lukaCustomerId;
    }

    public void setLukaCustomerId(String lukaCustomerId) {
        this.lukaCustomerId = lukaCustomerId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public int getIsTripEnd() {
        return isTripEnd;
    }

    public void setIsTripEnd(int isTripEnd) {
        this.isTripEnd = isTripEnd;
    }

    public int getIsProviderAccepted() {
        return isProviderAccepted;
    }

    public void setIsProviderAccepted(int isProviderAccepted) {
        this.isProviderAccepted = isProviderAccepted;
    }

    public int getIsProviderStatus() {
        return isProviderStatus;
    }

    public void setIsProviderStatus(int isProviderStatus) {
        this.isProviderStatus = isProviderStatus;
    }

    /**
     * This getter keeps the get prefix for a boolean. Gson binds the field directly, so getter
     * names have no effect on the JSON.
     */
    public boolean getIsShowRefundPayment() {
        return isShowRefundPayment;
    }

    public void setIsShowRefundPayment(boolean isShowRefundPayment) {
        this.isShowRefundPayment = isShowRefundPayment;
    }

    /**
     * This accessor pair drops the Is from the field name, unlike getIsShowRefundPayment above.
     * The JSON key is still "is_waiting_rate_app", because Gson reads the annotated field and not
     * these methods.
     */
    public boolean isWaitingRateApp() {
        return isWaitingRateApp;
    }

    public void setWaitingRateApp(boolean isWaitingRateApp) {
        this.isWaitingRateApp = isWaitingRateApp;
    }

    public UserAuthStatus getUserAuthStatus() {
        return userAuthStatus;
    }

    public void setUserAuthStatus(UserAuthStatus userAuthStatus) {
        this.userAuthStatus = userAuthStatus;
    }

    public CorporateDetail getCorporateDetail() {
        return corporateDetail;
    }

    public void setCorporateDetail(CorporateDetail corporateDetail) {
        this.corporateDetail = corporateDetail;
    }

    public Country getCountryDetail() {
        return countryDetail;
    }

    public void setCountryDetail(Country countryDetail) {
        this.countryDetail = countryDetail;
    }

    public CityDetail getCityDetail() {
        return cityDetail;
    }

    public void setCityDetail(CityDetail cityDetail) {
        this.cityDetail = cityDetail;
    }

    public GetUserSettingDetailResponse.UserSetting.PendingBankTransaction getPendingBankTransaction() {
        return pendingBankTransaction;
    }

    public void setPendingBankTransaction(GetUserSettingDetailResponse.UserSetting.PendingBankTransaction pendingBankTransaction) {
        this.pendingBankTransaction = pendingBankTransaction;
    }
}
