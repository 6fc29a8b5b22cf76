/*
 * Gson target for the running-trip reply, which bundles the trip with the city, service type,
 * cancellation reasons and fee figures. Gson writes each field straight from the JSON key in its
 * annotation. A Java field can therefore be renamed without touching the JSON, while changing an
 * annotation string changes which key is read. Absent keys leave false, 0 or null, and the setters
 * let the object be filled by hand.
 */
package com.jalnoria.eber.models.responsemodels;

import com.google.gson.annotations.SerializedName;
import com.jalnoria.eber.models.datamodels.CancellationReasons;
import com.jalnoria.eber.models.datamodels.CityDetail;
import com.jalnoria.eber.models.datamodels.ServiceType;
import com.jalnoria.eber.models.datamodels.Trip;
import java.util.List;

/**
 * Reply carrying the rider's running trip, with the city it runs in and the fees that apply to it.
 */
public class TripResponse {

    /**
     * The same success, message and error_code trio opens every reply model in this package.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("trip")
    private Trip trip;
    @SerializedName("city_detail")
    private CityDetail cityDetail;
    /**
     * Read from the JSON key tripservice, whose name differs from the field, so a search for the
     * field name will not find the key.
     */
    @SerializedName("tripservice")
    private ServiceType serviceType;
    /**
     * Null rather than an empty list when the key is missing.
     */
    @SerializedName("cancellation_reasons")
    private List<CancellationReasons> cancellationReasons;
    @SerializedName("cancellation_fee")
    private double cancellationFee;
    @SerializedName("price_for_waiting_time")
    private double priceForWaitingTime;
    /**
     * A double like the waiting price beside it, matching the types of CurrentTrip's totalWaitTime
     * and priceForWaitingTime.
     */
    @SerializedName("total_wait_time")
    private double totalWaitTime;
    /**
     * Kept as an int, the same type CurrentTrip's isPromoUsed setter takes, so it can be stored
     * there without conversion.
     */
    @SerializedName("is_promo_used")
    private int isPromoUsed;
    @SerializedName("map_pin_image_url")
    private String mapPinImageUrl;
    /**
     * Card id as a String; null when the reply carries no selected card.
     */
    @SerializedName("selected_card_id")
    private String selectedCardId;
    /**
     * Total without the IGTF charge, the same tax term CurrentTrip keeps per-payment-method
     * percentages for.
     */
    @SerializedName("total_without_igtf")
    private double totalWithoutIgtf;
    /**
     * Wallet balance as a double; it is 0 both when the key is absent and when the balance is
     * zero, so the two cases cannot be told apart here.
     */
    @SerializedName("user_wallet_amount")
    private double userWalletAmount;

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

    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    public CityDetail getCityDetail() {
        return cityDetail;
    }

    public void setCityDetail(CityDetail cityDetail) {
        this.cityDetail = cityDetail;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public List<CancellationReasons> getCancellationReasons() {
        return cancellationReasons;
    }

    public void setCancellationReasons(List<CancellationReasons> cancellationReasons) {
        this.cancellationReasons = cancellationReasons;
    }

    public double getCancellationFee() {
        return cancellationFee;
    }

    public void setCancellationFee(double cancellationFee) {
        this.cancellationFee = cancellationFee;
    }

    public double getPriceForWaitingTime() {
        return priceForWaitingTime;
    }

    public void setPriceForWaitingTime(double priceForWaitingTime) {
        this.priceForWaitingTime = priceForWaitingTime;
    }

    public double getTotalWaitTime() {
        return totalWaitTime;
    }

    public void setTotalWaitTime(double totalWaitTime) {
        this.totalWaitTime = totalWaitTime;
    }

    public int getIsPromoUsed() {
        return isPromoUsed;
    }

    public void setIsPromoUsed(int isPromoUsed) {
        this.isPromoUsed = isPromoUsed;
    }

    public String getMapPinImageUrl() {
        return mapPinImageUrl;
    }

    public void setMapPinImageUrl(String mapPinImageUrl) {
        this.mapPinImageUrl = mapPinImageUrl;
    }

    public String getSelectedCardId() {
        return selectedCardId;
    }

    public void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

    public double getTotalWithoutIgtf() {
        return totalWithoutIgtf;
    }

    public void setTotalWithoutIgtf(double totalWithoutIgtf) {
        this.totalWithoutIgtf = totalWithoutIgtf;
    }

    public double getUserWalletAmount() {
        return userWalletAmount;
    }

    public void setUserWalletAmount(double userWalletAmount) {
        this.userWalletAmount = userWalletAmount;
    }
}
