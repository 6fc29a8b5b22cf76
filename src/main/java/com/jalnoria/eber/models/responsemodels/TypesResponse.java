/*
 * Gson target for the vehicle-types reply. Fields are set from the annotated JSON keys by
 * reflection, not through the setters, which is why userWallet can be filled even though it has no
 * setter. Absent keys leave false, 0 or null, and lists stay null when their keys are missing.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.models.datamodels.Accessibility;
import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.CityType;
import java.util.List;

/**
 * Reply listing the vehicle types of the rider's city, with the city's settings and the server time they apply at.
 */
public class TypesResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;
    /**
     * Mapped from the key citytypes, written without an underscore, unlike error_code and
     * city_detail.
     */
    @SerializedName("citytypes")
    private List<CityType> cityTypes;
    @SerializedName("city_detail")
    private CityDetail cityDetail;
    /**
     * Null when the reply has no accessibility key.
     */
    @SerializedName("accessibility")
    private List<Accessibility> accessibility;
    /**
     * Kept as the raw string the server sent; nothing here parses it, and CurrentTrip also stores
     * server time as a String.
     */
    @SerializedName("server_time")
    private String serverTime;
    /**
     * currencycode and currency are two separate keys; each is stored as sent.
     */
    @SerializedName("currencycode")
    private String currencyCode;
    @SerializedName("currency")
    private String currency;
    @SerializedName("selected_card_id")
    private String selectedCardId;
    /**
     * The field keeps its is prefix while the accessors drop it (isCorporateRequest,
     * setCorporateRequest); Gson goes by the field and its annotation, so the accessor names do
     * not affect parsing.
     */
    @SerializedName("is_corporate_request")
    private boolean isCorporateRequest;
    @SerializedName("is_car_rental_business")
    private boolean isCarRentalBusiness;
    /**
     * Mapped from the key wallet; the field name differs from the key.
     */
    @SerializedName("wallet")
    private double userWallet;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<CityType> getCityTypes() {
        return cityTypes;
    }

    public void setCityTypes(List<CityType> cityTypes) {
        this.cityTypes = cityTypes;
    }

    public CityDetail getCityDetail() {
        return cityDetail;
    }

    public void setCityDetail(CityDetail cityDetail) {
        this.cityDetail = cityDetail;
    }

    public List<Accessibility> getAccessibility() {
        return accessibility;
    }

    public void setAccessibility(List<Accessibility> accessibility) {
        this.accessibility = accessibility;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSelectedCardId() {
        return selectedCardId;
    }

    public void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

    public boolean isCorporateRequest() {
        return isCorporateRequest;
    }

    public void setCorporateRequest(boolean isCorporateRequest) {
        this.isCorporateRequest = isCorporateRequest;
    }

    public boolean isCarRentalBusiness() {
        return isCarRentalBusiness;
    }

    public void setCarRentalBusiness(boolean isCarRentalBusiness) {
        this.isCarRentalBusiness = isCarRentalBusiness;
    }

    /** The rider's wallet balance, sent with the types so the fares can be shown after it. */
    public double getUserWallet() {
        return userWallet;
    }
}
