/*
 * Holds one fare-estimate reply that Gson builds from JSON, binding each snake_case key to a field
 * through @SerializedName, with plain getters and setters to read or overwrite the values. No
 * method derives one amount from another. The total, the before-promo and after-wallet figures,
 * the bolivares variants and each per-payment-method IGTF amount arrive as separate numbers, so
 * keeping them consistent is up to whoever fills or changes them. Promo, surge, zone and trip
 * metadata and the list of route stops travel in the same object.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstimatedFare {

    /**
     * Primitive doubles keep their default 0.0 when the key is missing or holds JSON null, because
     * Gson does not assign null to a primitive field; a zero here therefore cannot be told apart
     * from an absent amount.
     */
    @SerializedName("estimated_fare")
    @Expose
    private double estimatedFare;
    /**
     * The bolivares amounts sit beside the base ones as independent fields; setting one never
     * updates its counterpart, and no exchange rate is applied anywhere in this class.
     */
    @SerializedName("estimated_bolivares_fare")
    @Expose
    private double estimatedBolivaresFare;
    @SerializedName("estimated_bolivares_fare_before_promo")
    @Expose
    private double estimatedBolivaresFareBeforePromo;
    @SerializedName("estimated_bolivares_fare_after_wallet")
    @Expose
    private double estimatedBolivaresFareAfterWallet;
    @SerializedName("estimated_fare_before_promo")
    @Expose
    private double estimatedFareBeforePromo;
    @SerializedName("estimated_fare_after_wallet")
    @Expose
    private double estimatedFareAfterWallet;
    /**
     * One IGTF-labelled amount per payment method, some with a before-promo twin; nothing here
     * chooses among them, so the caller must pick the field matching the chosen method.
     */
    @SerializedName("estimated_fare_cash_igtf")
    @Expose
    private double estimatedFareCashIGTF;
    @SerializedName("estimated_fare_cash_igtf_before_promo")
    @Expose
    private double estimatedFareCashIGTFBeforePromo;
    @SerializedName("estimated_fare_wallet_igtf")
    @Expose
    private double estimatedFareWalletIGTF;
    @SerializedName("estimated_fare_corporate_igtf")
    @Expose
    private double estimatedFareCorporateIGTF;
    @SerializedName("estimated_fare_pos_igtf")
    @Expose
    private double estimatedFarePosIGTF;
    @SerializedName("estimated_fare_pos_igtf_before_promo")
    @Expose
    private double estimatedFarePosIGTFBeforePromo;
    @SerializedName("estimated_fare_pago_movil_igtf")
    @Expose
    private double estimatedFarePagoMovilIGTF;
    @SerializedName("estimated_fare_card_igtf")
    @Expose
    private double estimatedFareCardIGTF;
    @SerializedName("estimated_fare_pago_movil_automated_igtf")
    @Expose
    private double estimatedFarePagoMovilAutoIGTF;
    @SerializedName("estimated_fare_luka_card_igtf")
    @Expose
    private double estimatedFareLukaCardIGTF;
    @SerializedName("estimated_fare_luka_card_igtf_before_promo")
    @Expose
    private double estimatedFareLukaCardIGTFBeforePromo;
    @SerializedName("estimated_fare_direct_debit_igtf")
    @Expose
    private double estimatedFareDirectDebitIGTF;
    @SerializedName("estimated_fare_credicard_igtf")
    @Expose
    private double estimatedFareCredicardIGTF;
    @SerializedName("estimated_fare_credicard_igtf_before_promo")
    @Expose
    private double estimatedFareCredicardIGTFBeforePromo;
    @SerializedName("estimated_fare_zelle_igtf")
    @Expose
    private double estimatedFareZelleIGTF;
    @SerializedName("estimated_fare_zelle_igtf_before_promo")
    @Expose
    private double estimatedFareZelleIGTFBeforePromo;
    @SerializedName("estimated_fare_yuno_igtf")
    @Expose
    private double estimatedFareYunoIGTF;
    @SerializedName("estimated_fare_yuno_igtf_before_promo")
    @Expose
    private double estimatedFareYunoIGTFBeforePromo;
    /**
     * Stays null when the key is absent; the amounts still read 0.0 when a reply carries only an
     * error, so a zero fare alone does not show whether an error was returned.
     */
    @SerializedName("error_message")
    @Expose
    private String errorMsg;
    @SerializedName("promo_id")
    @Expose
    private String promoId;
    /**
     * Boxed Boolean that stays null when the key is missing, so unboxing it in a condition such as
     * if (fare.isUserAuthRequired()) throws NullPointerException.
     */
    @SerializedName("promocode_is_user_auth_required")
    @Expose
    private Boolean isUserAuthRequired;
    @SerializedName("is_promo_apply")
    @Expose
    private Boolean isPromoApply;
    @SerializedName("promocode")
    @Expose
    private String promoCodeName;
    /**
     * Has no setter, so the value changes only through deserialization or reflection, and this
     * class never multiplies it by the number of stops.
     */
    @SerializedName("fee_for_each_stop")
    @Expose
    private double feeForEachStop;
    @SerializedName("service_type_id")
    @Expose
    private String serviceTypeId;
    @SerializedName("trip_type")
    @Expose
    private String tripType;

    /**
     * Primitive boolean, so a missing key reads as false rather than null, unlike the boxed promo
     * flags above.
     */
    @SerializedName("is_surge_airport")
    @Expose
    private boolean isSurgeAirport;
    @SerializedName("is_citytocity_surge")
    @Expose
    private boolean isCityToCitySurge;

    @SerializedName("is_zone_rechargeable")
    @Expose
    private boolean isZoneRechargeable;
    /**
     * Like isZoneRechargeable, this field has no setter, so only deserialization or reflection
     * fills it.
     */
    @SerializedName("zone_pickup_id")
    @Expose
    private String zonePickupId;

    /**
     * Bound to the "routes" key. The null initializer stays in place when that key is absent, so
     * getStops() can return null and needs a check before iterating. The getter hands back this
     * same list, so changes made through it alter this object.
     */
    @SerializedName("routes")
    @Expose
    private List<EstimatedFareRoute> stops = null;

    /**
     * Autoboxes the primitive field, so the result is never null even though the declared type is
     * Double; an absent key comes back as 0.0.
     */
    public Double getEstimatedBolivaresFare() {
        return estimatedBolivaresFare;
    }

    public double getEstimatedBolivaresFareBeforePromo() {
        return estimatedBolivaresFareBeforePromo;
    }

    public double getEstimatedBolivaresFareAfterWallet() {
        return estimatedBolivaresFareAfterWallet;
    }

    public double getEstimatedFareBeforePromo() {
        return estimatedFareBeforePromo;
    }

    public double getEstimatedFareAfterWallet() {
        return estimatedFareAfterWallet;
    }

    public double getEstimatedFareCashIGTF() {
        return estimatedFareCashIGTF;
    }

    public double getEstimatedFareCashIGTFBeforePromo() {
        return estimatedFareCashIGTFBeforePromo;
    }

    public double getEstimatedFareWalletIGTF() {
        return estimatedFareWalletIGTF;
    }

    public double getEstimatedFareCorporateIGTF() {
        return estimatedFareCorporateIGTF;
    }

    public double getEstimatedFarePosIGTF() {
        return estimatedFarePosIGTF;
    }

    public double getEstimatedFarePosIGTFBeforePromo() {
        return estimatedFarePosIGTFBeforePromo;
    }

    public double getEstimatedFarePagoMovilIGTF() {
        return estimatedFarePagoMovilIGTF;
    }

    public double getEstimatedFareCardIGTF() {
        return estimatedFareCardIGTF;
    }

    public double getEstimatedFarePagoMovilAutoIGTF() {
        return estimatedFarePagoMovilAutoIGTF;
    }

    public double getEstimatedFareLukaCardIGTF() {
        return estimatedFareLukaCardIGTF;
    }

    public double getEstimatedFareLukaCardIGTFBeforePromo() {
        return estimatedFareLukaCardIGTFBeforePromo;
    }

    public double getEstimatedFareDirectDebitIGTF() {
        return estimatedFareDirectDebitIGTF;
    }

    public double getEstimatedFareCredicardIGTF() {
        return estimatedFareCredicardIGTF;
    }

    public double getEstimatedFareCredicardIGTFBeforePromo() {
        return estimatedFareCredicardIGTFBeforePromo;
    }

    public double getEstimatedFareZelleIGTF() {
        return estimatedFareZelleIGTF;
    }

    public double getEstimatedFareZelleIGTFBeforePromo() {
        return estimatedFareZelleIGTFBeforePromo;
    }

    public double getEstimatedFareYunoIGTF() {
        return estimatedFareYunoIGTF;
    }

    public double getEstimatedFareYunoIGTFBeforePromo() {
        return estimatedFareYunoIGTFBeforePromo;
    }

    /**
     * The setters store the value as given, with no rounding, sign or NaN check, so a negative or
     * NaN amount is kept and later returned unchanged.
     */
    public void setEstimatedBolivaresFareBeforePromo(double estimatedBolivaresFareBeforePromo) {
        this.estimatedBolivaresFareBeforePromo = estimatedBolivaresFareBeforePromo;
    }

    public void setEstimatedBolivaresFareAfterWallet(double estimatedBolivaresFareAfterWallet) {
        this.estimatedBolivaresFareAfterWallet = estimatedBolivaresFareAfterWallet;
    }

    public void setEstimatedFareBeforePromo(double estimatedFareBeforePromo) {
        this.estimatedFareBeforePromo = estimatedFareBeforePromo;
    }

    public void setEstimatedFareAfterWallet(double estimatedFareAfterWallet) {
        this.estimatedFareAfterWallet = estimatedFareAfterWallet;
    }

    public void setEstimatedFareCardIGTF(double estimatedFareCardIGTF) {
        this.estimatedFareCardIGTF = estimatedFareCardIGTF;
    }

    public void setEstimatedFareCashIGTF(double estimatedFareCashIGTF) {
        this.estimatedFareCashIGTF = estimatedFareCashIGTF;
    }

    public void setEstimatedFareCashIGTFBeforePromo(double estimatedFareCashIGTFBeforePromo) {
        this.estimatedFareCashIGTFBeforePromo = estimatedFareCashIGTFBeforePromo;
    }

    public void setEstimatedFareWalletIGTF(double estimatedFareWalletIGTF) {
        this.estimatedFareWalletIGTF = estimatedFareWalletIGTF;
    }

    public void setEstimatedFareCorporateIGTF(double estimatedFareCorporateIGTF) {
        this.estimatedFareCorporateIGTF = estimatedFareCorporateIGTF;
    }

    public void setEstimatedFarePosIGTF(double estimatedFarePosIGTF) {
        this.estimatedFarePosIGTF = estimatedFarePosIGTF;
    }

    public void setEstimatedFarePosIGTFBeforePromo(double estimatedFarePosIGTFBeforePromo) {
        this.estimatedFarePosIGTFBeforePromo = estimatedFarePosIGTFBeforePromo;
    }

    public void setEstimatedFareLukaCardIGTF(double estimatedFareLukaCardIGTF) {
        this.estimatedFareLukaCardIGTF = estimatedFareLukaCardIGTF;
    }

    public void setEstimatedFareLukaCardIGTFBeforePromo(double estimatedFareLukaCardIGTFBeforePromo) {
        this.estimatedFareLukaCardIGTFBeforePromo = estimatedFareLukaCardIGTFBeforePromo;
    }

    public void setEstimatedFarePagoMovilIGTF(double estimatedFarePagoMovilIGTF) {
        this.estimatedFarePagoMovilIGTF = estimatedFarePagoMovilIGTF;
    }

    public void setEstimatedFarePagoMovilAutoIGTF(double estimatedFarePagoMovilAutoIGTF) {
        this.estimatedFarePagoMovilAutoIGTF = estimatedFarePagoMovilAutoIGTF;
    }

    public void setEstimatedFareZelleIGTF(double estimatedFareZelleIGTF) {
        this.estimatedFareZelleIGTF = estimatedFareZelleIGTF;
    }

    public void setEstimatedFareZelleIGTFBeforePromo(double estimatedFareZelleIGTFBeforePromo) {
        this.estimatedFareZelleIGTFBeforePromo = estimatedFareZelleIGTFBeforePromo;
    }

    /**
     * Boxes the primitive field, so callers get 0.0 rather than null when estimated_fare was
     * missing from the reply.
     */
    public Double getEstimatedFare() {
        return estimatedFare;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getPromoCodeName() {
        return promoCodeName;
    }

    public double getFeeForEachStop() {
        return feeForEachStop;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException before anything is stored.
     */
    public void setEstimatedFare(Double estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    /**
     * Writes estimatedBolivaresFare, whatever the parameter is called, and leaves estimatedFare
     * untouched; a null argument also throws on unboxing.
     */
    public void setEstimatedBolivaresFare(Double estimatedFare) {
        this.estimatedBolivaresFare = estimatedFare;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public void setPromoCodeName(String promoCodeName) {
        this.promoCodeName = promoCodeName;
    }

    public List<EstimatedFareRoute> getStops() {
        return stops;
    }

    public Boolean isUserAuthRequired() {
        return isUserAuthRequired;
    }

    public void setIsUserAuthRequired(Boolean userAuthRequired) {
        isUserAuthRequired = userAuthRequired;
    }

    /**
     * Null when is_promo_apply was absent; Boolean.TRUE.equals(getIsPromoApply()) reads it without
     * the risk of an unboxing failure.
     */
    public Boolean getIsPromoApply() {
        return isPromoApply;
    }

    public void setIsPromoApply(Boolean promoApply) {
        isPromoApply = promoApply;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public boolean isSurgeAirport() {
        return isSurgeAirport;
    }

    public void setSurgeAirport(boolean surgeAirport) {
        isSurgeAirport = surgeAirport;
    }

    public String getZonePickupId() {
        return zonePickupId;
    }

    public boolean isZoneRechargeable() {
        return isZoneRechargeable;
    }

    public boolean isCityToCitySurge() {
        return isCityToCitySurge;
    }

    public void setCityToCitySurge(boolean cityToCitySurge) {
        isCityToCitySurge = cityToCitySurge;
    }

    /**
     * Returned exactly as received; this class does not check it against any fixed set of trip
     * kinds.
     */
    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
