/*
 * Carries a city's settings as Gson reads them from JSON; each field is bound to its key by
 * SerializedName, and the class only stores and returns values, with no checks or defaults of its
 * own. The fields fall into groups: general city data, trip payment-mode flags, shipment
 * payment-mode flags whose keys add shipment_ after is_, promo flags, and per-method IGTF rates
 * held as doubles. A key that is absent from the JSON, or sent as null, leaves its field at the
 * Java default (null, 0, 0.0 or false), so a missing flag reads as 0.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * The settings of the city the rider is in: which payment methods it takes (for trips and for shipments), which of them accept promo codes, the IGTF percentage charged per method, its unit, time zone and referral and towing options. Payment and promo flags are 0/1.
 */
public class CityDetail {

    /**
     * Gson maps the JSON key _id here. Renaming the Java field does not affect parsing, but
     * changing the SerializedName string silently leaves the field null.
     */
    @SerializedName("_id")
    private String id;
    /**
     * Stored as the raw string, with no check here that it names a valid zone.
     */
    @SerializedName("timezone")
    private String timezone;
    /**
     * An int code taken as is; this class gives its values no meaning and accepts any number.
     */
    @SerializedName("unit")
    private int unit;
    /**
     * Needs a JSON boolean. Gson reads a quoted string with Boolean.parseBoolean, while a number
     * here makes parsing fail.
     */
    @SerializedName("is_referral")
    private boolean isReferral;
    /**
     * Stored exactly as given, and null when the key is missing.
     */
    @SerializedName("home_referral_button_text")
    private String homeReferralButtonText;
    /**
     * Like isReferral, this is a real boolean rather than a 0/1 int flag, so sending 0 or 1 for it
     * makes parsing fail.
     */
    @SerializedName("is_ask_user_for_fixed_fare")
    private boolean isIsAskUserForFixedFare;
    /**
     * isPricePerSpecial is an int flag and pricePerSpecialFee is a separate double. This class
     * does not tie the fee to the flag, so a fee can be set while the flag is 0.
     */
    @SerializedName("is_price_per_special")
    private int isPricePerSpecial;
    @SerializedName("price_per_special_fee")
    private double pricePerSpecialFee;
    /**
     * Shipment scheduling is an int flag, unlike the boolean isReferral, so it needs a JSON
     * number.
     */
    @SerializedName("is_scheduled_shipment_allowed")
    private int isScheduledShipmentAllowed;
    /**
     * Trip payment-mode flags start here. Each is an int, so a JSON true or false for one makes
     * Gson fail. A value such as 1.5 also fails because it is not a whole number, while 1.0 is
     * accepted as 1.
     */
    @SerializedName("is_payment_mode_card")
    private int isPaymentModeCard;
    @SerializedName("is_payment_mode_luka_card")
    private int isPaymentModeLukaCard;
    /**
     * The trip Yuno key ends in _available, while its shipment counterpart is
     * is_shipment_payment_mode_yuno, so the keys do not follow one pattern; copy each exact key
     * when adding a field.
     */
    @SerializedName("is_payment_mode_yuno_available")
    private int isPaymentModeYunoAvailable;
    @SerializedName("is_payment_mode_credicard")
    private int isPaymentModeCredicard;
    /**
     * Cash flag; like every payment flag, a missing key gives 0 rather than a parsing failure.
     */
    @SerializedName("is_payment_mode_cash")
    private int isPaymentModeCash;
    @SerializedName("is_payment_mode_zelle")
    private int isPaymentModeZelle;
    /**
     * zelle_ubii is a separate flag from zelle, so either one can be on alone.
     */
    @SerializedName("is_payment_mode_zelle_ubii")
    private int isPaymentModeZelleUbii;
    @SerializedName("is_payment_mode_pago_movil")
    private int isPaymentModePagoMovil;
    /**
     * pago_movil_automated likewise stands apart from pago_movil.
     */
    @SerializedName("is_payment_mode_pago_movil_automated")
    private int isPaymentModePagoMovilAutomated;
    @SerializedName("is_payment_mode_wallet")
    private int isPaymentModeWallet;
    @SerializedName("is_payment_mode_pos")
    private int isPaymentModePos;
    @SerializedName("is_payment_mode_instant_debit")
    private int isPaymentModeInstantDebit;
    /**
     * Shipment flags start here. Each pairs with the trip flag of the same method, but the two
     * sets are read independently, so a method can be on for trips and off for shipments.
     */
    @SerializedName("is_shipment_payment_mode_card")
    private int isShipmentPaymentModeCard;
    @SerializedName("is_shipment_payment_mode_luka_card")
    private int isShipmentPaymentModeLukaCard;
    @SerializedName("is_shipment_payment_mode_yuno")
    private int isShipmentPaymentModeYuno;
    @SerializedName("is_shipment_payment_mode_credicard")
    private int isShipmentPaymentModeCredicard;
    /**
     * The shipment cash flag is read from its own key and does not inherit the trip cash value
     * when absent; in that case it stays 0.
     */
    @SerializedName("is_shipment_payment_mode_cash")
    private int isShipmentPaymentModeCash;
    @SerializedName("is_shipment_payment_mode_zelle")
    private int isShipmentPaymentModeZelle;
    @SerializedName("is_shipment_payment_mode_zelle_ubii")
    private int isShipmentPaymentModeZelleUbii;
    @SerializedName("is_shipment_payment_mode_pago_movil")
    private int isShipmentPaymentModePagoMovil;
    /**
     * Automated mobile payment has its own shipment flag as well, apart from
     * is_shipment_payment_mode_pago_movil.
     */
    @SerializedName("is_shipment_payment_mode_pago_movil_automated")
    private int isShipmentPaymentModePagoMovilAutomated;
    @SerializedName("is_shipment_payment_mode_wallet")
    private int isShipmentPaymentModeWallet;
    @SerializedName("is_shipment_payment_mode_pos")
    private int isShipmentPaymentModePos;
    @SerializedName("is_shipment_payment_mode_instant_debit")
    private int isShipmentPaymentModeInstantDebit;
    /**
     * Promo flags start here. Zelle Ubii and automated mobile payment have no promo flag of their
     * own, and corporate has one even though this class has no corporate payment-mode flag.
     */
    @SerializedName("is_promo_apply_for_card")
    private int isPromoApplyForCard;
    @SerializedName("is_promo_apply_for_luka_card")
    private int isPromoApplyForLukaCard;
    /**
     * The credicard promo flag is separate from the card one, just as its payment flag and IGTF
     * rate are.
     */
    @SerializedName("is_promo_apply_for_credicard")
    private int isPromoApplyForCredicard;
    @SerializedName("is_promo_apply_for_yuno")
    private int isPromoApplyForYuno;
    @SerializedName("is_promo_apply_for_cash")
    private int isPromoApplyForCash;
    @SerializedName("is_promo_apply_for_zelle")
    private int isPromoApplyForZelle;
    /**
     * The accessors keep this field's spelling, getIsPromoApplyForPagoMOvil and
     * setIsPromoApplyForPagoMOvil, so callers must use that exact case.
     */
    @SerializedName("is_promo_apply_for_pago_movil")
    private int isPromoApplyForPagoMOvil;
    @SerializedName("is_promo_apply_for_wallet")
    private int isPromoApplyForWallet;
    @SerializedName("is_promo_apply_for_corporate")
    private int isPromoApplyForCorporate;
    @SerializedName("is_promo_apply_for_instant_debit")
    private int isPromoApplyForInstantDebit;
    @SerializedName("is_promo_apply_for_pos")
    private int isPromoApplyForPos;
    /**
     * IGTF rates start here. As doubles they keep fractional values such as 3.5, and a quoted
     * number such as "3" is also read, as 3.0. Instant debit has no rate field here.
     */
    @SerializedName("card_igtf")
    private double cardIgtf;
    @SerializedName("cash_igtf")
    private double cashIgtf;
    @SerializedName("wallet_igtf")
    private double walletIgtf;
    @SerializedName("pos_igtf")
    private double posIgtf;
    /**
     * pago_igtf and pago_auto_igtf are read from separate keys, so the two mobile-payment rates
     * can differ.
     */
    @SerializedName("pago_igtf")
    private double pagoIgtf;
    @SerializedName("pago_auto_igtf")
    private double pagoAutoIgtf;
    @SerializedName("corporate_igtf")
    private double corporateIgtf;
    @SerializedName("credicard_igtf")
    private double credicardIgtf;
    @SerializedName("luka_card_igtf")
    private double lukaCardIgtf;
    @SerializedName("yuno_igtf")
    private double yunoIgtf;
    @SerializedName("zelle_igtf")
    private double zelleIgtf;
    /**
     * zelle_ubii_igtf is its own rate, so it can hold a different value from zelle_igtf.
     */
    @SerializedName("zelle_ubii_igtf")
    private double zelleUbiiIgtf;

    public String getId() {
        return id;
    }

    /**
     * Every field has a setter, so code can build or adjust a CityDetail without JSON; fields left
     * unset stay at their defaults.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the zone string as received, which may be null.
     */
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * The accessor drops the is prefix (isReferral/setReferral); Gson binds through the field, so
     * these names can change freely.
     */
    public boolean isReferral() {
        return isReferral;
    }

    public void setReferral(boolean isReferral) {
        this.isReferral = isReferral;
    }

    public String getHomeReferralButtonText() {
        return homeReferralButtonText;
    }

    public void setHomeReferralButtonText(String homeReferralButtonText) {
        this.homeReferralButtonText = homeReferralButtonText;
    }

    public boolean isIsAskUserForFixedFare() {
        return isIsAskUserForFixedFare;
    }

    public void setIsAskUserForFixedFare(boolean isIsAskUserForFixedFare) {
        this.isIsAskUserForFixedFare = isIsAskUserForFixedFare;
    }

    /**
     * Returns the int flag; getPricePerSpecialFee returns the fee whatever this flag holds.
     */
    public int getIsPricePerSpecial() {
        return isPricePerSpecial;
    }

    public void setIsPricePerSpecial(int isPricePerSpecial) {
        this.isPricePerSpecial = isPricePerSpecial;
    }

    public double getPricePerSpecialFee() {
        return pricePerSpecialFee;
    }

    public void setPricePerSpecialFee(double pricePerSpecialFee) {
        this.pricePerSpecialFee = pricePerSpecialFee;
    }

    public int getIsScheduledShipmentAllowed() {
        return isScheduledShipmentAllowed;
    }

    public void setIsScheduledShipmentAllowed(int isScheduledShipmentAllowed) {
        this.isScheduledShipmentAllowed = isScheduledShipmentAllowed;
    }

    /**
     * Returns the raw int, and callers compare it themselves, since this class offers no boolean
     * view of the flag.
     */
    public int getIsPaymentModeCard() {
        return isPaymentModeCard;
    }

    public void setIsPaymentModeCard(int isPaymentModeCard) {
        this.isPaymentModeCard = isPaymentModeCard;
    }

    public int getIsPaymentModeLukaCard() {
        return isPaymentModeLukaCard;
    }

    public void setIsPaymentModeLukaCard(int isPaymentModeLukaCard) {
        this.isPaymentModeLukaCard = isPaymentModeLukaCard;
    }

    /**
     * The trip getter keeps the Available wording; the shipment one is
     * getIsShipmentPaymentModeYuno.
     */
    public int getIsPaymentModeYunoAvailable() {
        return isPaymentModeYunoAvailable;
    }

    public void setIsPaymentModeYunoAvailable(int isPaymentModeYunoAvailable) {
        this.isPaymentModeYunoAvailable = isPaymentModeYunoAvailable;
    }

    public int getIsPaymentModeCredicard() {
        return isPaymentModeCredicard;
    }

    public void setIsPaymentModeCredicard(int isPaymentModeCredicard) {
        this.isPaymentModeCredicard = isPaymentModeCredicard;
    }

    public int getIsPaymentModeCash() {
        return isPaymentModeCash;
    }

    public void setIsPaymentModeCash(int isPaymentModeCash) {
        this.isPaymentModeCash = isPaymentModeCash;
    }

    public int getIsPaymentModeZelle() {
        return isPaymentModeZelle;
    }

    public void setIsPaymentModeZelle(int isPaymentModeZelle) {
        this.isPaymentModeZelle = isPaymentModeZelle;
    }

    public int getIsPaymentModeZelleUbii() {
        return isPaymentModeZelleUbii;
    }

    public void setIsPaymentModeZelleUbii(int isPaymentModeZelleUbii) {
        this.isPaymentModeZelleUbii = isPaymentModeZelleUbii;
    }

    public int getIsPaymentModePagoMovil() {
        return isPaymentModePagoMovil;
    }

    /**
     * The setter takes any int and does not restrict values to 0 or 1.
     */
    public void setIsPaymentModePagoMovil(int isPaymentModePagoMovil) {
        this.isPaymentModePagoMovil = isPaymentModePagoMovil;
    }

    public int getIsPaymentModePagoMovilAutomated() {
        return isPaymentModePagoMovilAutomated;
    }

    public void setIsPaymentModePagoMovilAutomated(int isPaymentModePagoMovilAutomated) {
        this.isPaymentModePagoMovilAutomated = isPaymentModePagoMovilAutomated;
    }

    public int getIsPaymentModeWallet() {
        return isPaymentModeWallet;
    }

    public void setIsPaymentModeWallet(int isPaymentModeWallet) {
        this.isPaymentModeWallet = isPaymentModeWallet;
    }

    public int getIsPaymentModePos() {
        return isPaymentModePos;
    }

    public void setIsPaymentModePos(int isPaymentModePos) {
        this.isPaymentModePos = isPaymentModePos;
    }

    public int getIsPaymentModeInstantDebit() {
        return isPaymentModeInstantDebit;
    }

    public void setIsPaymentModeInstantDebit(int isPaymentModeInstantDebit) {
        this.isPaymentModeInstantDebit = isPaymentModeInstantDebit;
    }

    /**
     * Shipment getters mirror the trip ones by name with Shipment inserted, except for Yuno, whose
     * trip getter ends in Available.
     */
    public int getIsShipmentPaymentModeCard() {
        return isShipmentPaymentModeCard;
    }

    public void setIsShipmentPaymentModeCard(int isShipmentPaymentModeCard) {
        this.isShipmentPaymentModeCard = isShipmentPaymentModeCard;
    }

    public int getIsShipmentPaymentModeLukaCard() {
        return isShipmentPaymentModeLukaCard;
    }

    public void setIsShipmentPaymentModeLukaCard(int isShipmentPaymentModeLukaCard) {
        this.isShipmentPaymentModeLukaCard = isShipmentPaymentModeLukaCard;
    }

    public int getIsShipmentPaymentModeYuno() {
        return isShipmentPaymentModeYuno;
    }

    public void setIsShipmentPaymentModeYuno(int isShipmentPaymentModeYuno) {
        this.isShipmentPaymentModeYuno = isShipmentPaymentModeYuno;
    }

    public int getIsShipmentPaymentModeCredicard() {
        return isShipmentPaymentModeCredicard;
    }

    public void setIsShipmentPaymentModeCredicard(int isShipmentPaymentModeCredicard) {
        this.isShipmentPaymentModeCredicard = isShipmentPaymentModeCredicard;
    }

    public int getIsShipmentPaymentModeCash() {
        return isShipmentPaymentModeCash;
    }

    public void setIsShipmentPaymentModeCash(int isShipmentPaymentModeCash) {
        this.isShipmentPaymentModeCash = isShipmentPaymentModeCash;
    }

    public int getIsShipmentPaymentModeZelle() {
        return isShipmentPaymentModeZelle;
    }

    public void setIsShipmentPaymentModeZelle(int isShipmentPaymentModeZelle) {
        this.isShipmentPaymentModeZelle = isShipmentPaymentModeZelle;
    }

    public int getIsShipmentPaymentModeZelleUbii() {
        return isShipmentPaymentModeZelleUbii;
    }

    public void setIsShipmentPaymentModeZelleUbii(int isShipmentPaymentModeZelleUbii) {
        this.isShipmentPaymentModeZelleUbii = isShipmentPaymentModeZelleUbii;
    }

    public int getIsShipmentPaymentModePagoMovil() {
        return isShipmentPaymentModePagoMovil;
    }

    public void setIsShipmentPaymentModePagoMovil(int isShipmentPaymentModePagoMovil) {
        this.isShipmentPaymentModePagoMovil = isShipmentPaymentModePagoMovil;
    }

    public int getIsShipmentPaymentModePagoMovilAutomated() {
        return isShipmentPaymentModePagoMovilAutomated;
    }

    public void setIsShipmentPaymentModePagoMovilAutomated(int isShipmentPaymentModePagoMovilAutomated) {
        this.isShipmentPaymentModePagoMovilAutomated = isShipmentPaymentModePagoMovilAutomated;
    }

    public int getIsShipmentPaymentModeWallet() {
        return isShipmentPaymentModeWallet;
    }

    public void setIsShipmentPaymentModeWallet(int isShipmentPaymentModeWallet) {
        this.isShipmentPaymentModeWallet = isShipmentPaymentModeWallet;
    }

    public int getIsShipmentPaymentModePos() {
        return isShipmentPaymentModePos;
    }

    public void setIsShipmentPaymentModePos(int isShipmentPaymentModePos) {
        this.isShipmentPaymentModePos = isShipmentPaymentModePos;
    }

    public int getIsShipmentPaymentModeInstantDebit() {
        return isShipmentPaymentModeInstantDebit;
    }

    public void setIsShipmentPaymentModeInstantDebit(int isShipmentPaymentModeInstantDebit) {
        this.isShipmentPaymentModeInstantDebit = isShipmentPaymentModeInstantDebit;
    }

    public int getIsPromoApplyForCard() {
        return isPromoApplyForCard;
    }

    public void setIsPromoApplyForCard(int isPromoApplyForCard) {
        this.isPromoApplyForCard = isPromoApplyForCard;
    }

    public int getIsPromoApplyForLukaCard() {
        return isPromoApplyForLukaCard;
    }

    public void setIsPromoApplyForLukaCard(int isPromoApplyForLukaCard) {
        this.isPromoApplyForLukaCard = isPromoApplyForLukaCard;
    }

    public int getIsPromoApplyForCredicard() {
        return isPromoApplyForCredicard;
    }

    public void setIsPromoApplyForCredicard(int isPromoApplyForCredicard) {
        this.isPromoApplyForCredicard = isPromoApplyForCredicard;
    }

    /**
     * Promo getters return the int flag as read. Nothing here checks that the matching payment
     * mode is on, so a promo flag can be 1 for a method whose payment flag is 0.
     */
    public int getIsPromoApplyForYuno() {
        return isPromoApplyForYuno;
    }

    public void setIsPromoApplyForYuno(int isPromoApplyForYuno) {
        this.isPromoApplyForYuno = isPromoApplyForYuno;
    }

    public int getIsPromoApplyForCash() {
        return isPromoApplyForCash;
    }

    public void setIsPromoApplyForCash(int isPromoApplyForCash) {
        this.isPromoApplyForCash = isPromoApplyForCash;
    }

    public int getIsPromoApplyForZelle() {
        return isPromoApplyForZelle;
    }

    public void setIsPromoApplyForZelle(int isPromoApplyForZelle) {
        this.isPromoApplyForZelle = isPromoApplyForZelle;
    }

    public int getIsPromoApplyForPagoMOvil() {
        return isPromoApplyForPagoMOvil;
    }

    public void setIsPromoApplyForPagoMOvil(int isPromoApplyForPagoMOvil) {
        this.isPromoApplyForPagoMOvil = isPromoApplyForPagoMOvil;
    }

    public int getIsPromoApplyForWallet() {
        return isPromoApplyForWallet;
    }

    public void setIsPromoApplyForWallet(int isPromoApplyForWallet) {
        this.isPromoApplyForWallet = isPromoApplyForWallet;
    }

    public int getIsPromoApplyForCorporate() {
        return isPromoApplyForCorporate;
    }

    public void setIsPromoApplyForCorporate(int isPromoApplyForCorporate) {
        this.isPromoApplyForCorporate = isPromoApplyForCorporate;
    }

    public int getIsPromoApplyForInstantDebit() {
        return isPromoApplyForInstantDebit;
    }

    public void setIsPromoApplyForInstantDebit(int isPromoApplyForInstantDebit) {
        this.isPromoApplyForInstantDebit = isPromoApplyForInstantDebit;
    }

    public int getIsPromoApplyForPos() {
        return isPromoApplyForPos;
    }

    public void setIsPromoApplyForPos(int isPromoApplyForPos) {
        this.isPromoApplyForPos = isPromoApplyForPos;
    }

    /**
     * Returns the rate as stored; 0.0 means either a zero rate or a missing key, and this class
     * cannot tell the two apart.
     */
    public double getCardIgtf() {
        return cardIgtf;
    }

    public void setCardIgtf(double cardIgtf) {
        this.cardIgtf = cardIgtf;
    }

    public double getCashIgtf() {
        return cashIgtf;
    }

    public void setCashIgtf(double cashIgtf) {
        this.cashIgtf = cashIgtf;
    }

    public double getWalletIgtf() {
        return walletIgtf;
    }

    public void setWalletIgtf(double walletIgtf) {
        this.walletIgtf = walletIgtf;
    }

    public double getPosIgtf() {
        return posIgtf;
    }

    public void setPosIgtf(double posIgtf) {
        this.posIgtf = posIgtf;
    }

    /**
     * getPagoIgtf and getPagoAutoIgtf return separate values, so a caller picking one must know
     * which mobile-payment mode applies.
     */
    public double getPagoIgtf() {
        return pagoIgtf;
    }

    public void setPagoIgtf(double pagoIgtf) {
        this.pagoIgtf = pagoIgtf;
    }

    public double getPagoAutoIgtf() {
        return pagoAutoIgtf;
    }

    public void setPagoAutoIgtf(double pagoAutoIgtf) {
        this.pagoAutoIgtf = pagoAutoIgtf;
    }

    public double getCorporateIgtf() {
        return corporateIgtf;
    }

    public void setCorporateIgtf(double corporateIgtf) {
        this.corporateIgtf = corporateIgtf;
    }

    public double getCredicardIgtf() {
        return credicardIgtf;
    }

    public void setCredicardIgtf(double credicardIgtf) {
        this.credicardIgtf = credicardIgtf;
    }

    public double getLukaCardIgtf() {
        return lukaCardIgtf;
    }

    public void setLukaCardIgtf(double lukaCardIgtf) {
        this.lukaCardIgtf = lukaCardIgtf;
    }

    /**
     * Yuno's rate key is yuno_igtf, with no _available suffix, unlike its trip payment flag.
     */
    public double getYunoIgtf() {
        return yunoIgtf;
    }

    public void setYunoIgtf(double yunoIgtf) {
        this.yunoIgtf = yunoIgtf;
    }

    public double getZelleIgtf() {
        return zelleIgtf;
    }

    public void setZelleIgtf(double zelleIgtf) {
        this.zelleIgtf = zelleIgtf;
    }

    public double getZelleUbiiIgtf() {
        return zelleUbiiIgtf;
    }

    /**
     * Setters only update this in-memory object.
     */
    public void setZelleUbiiIgtf(double zelleUbiiIgtf) {
        this.zelleUbiiIgtf = zelleUbiiIgtf;
    }
}
