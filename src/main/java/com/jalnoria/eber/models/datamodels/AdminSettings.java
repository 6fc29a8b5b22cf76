/*
 * Holds the configuration object the server sends. Gson fills each field through its
 * @SerializedName key, so the JSON key decides what fills a field, not the Java name. Nothing is
 * computed or validated: each getter returns the stored value and each setter overwrites it. A key
 * missing from the JSON leaves the Java default: false for booleans, 0 for ints and null for
 * strings. So the class cannot tell a missing key from an explicit false or zero. Calls need no
 * particular order, and no state is shared beyond the instance.
 */
package com.jalnoria.eber.models.datamodels;

import com.google.gson.annotations.SerializedName;

public class AdminSettings {

    /**
     * The Java name drops the _view part of the key. Renaming the field is harmless, but editing
     * the annotation string stops the value from loading.
     */
    @SerializedName("is_pickup_confirmation_view_enabled")
    private boolean isPickupConfirmationEnabled;
    /**
     * Stored exactly as received, with no check that it parses as a URL; it is null when the key
     * is absent.
     */
    @SerializedName("socket_url")
    private String socketUrl;

    /**
     * These two getters sit above the fields they read. Field order in Java has no effect on Gson
     * mapping or on access.
     */
    public boolean isIosUserAppForceUpdate() {
        return iosUserAppForceUpdate;
    }

    public boolean isAndroidUserAppForceUpdate() {
        return androidUserAppForceUpdate;
    }

    /**
     * Force-update flags for the user app on each platform; an absent key reads as false, the same
     * as an explicit false.
     */
    @SerializedName("ios_user_app_force_update")
    private boolean iosUserAppForceUpdate;
    @SerializedName("android_user_app_force_update")
    private boolean androidUserAppForceUpdate;

    @SerializedName("is_user_authentication_active")
    private boolean isUserAuthenticationActive;

    @SerializedName("is_user_rewind_active")
    private boolean isUserRewindActive;

    /**
     * The Java name drops the user_ prefix of the key. The string is returned as sent, with no
     * trailing-slash or scheme normalization.
     */
    @SerializedName("user_api_url_base")
    private String apiBaseUrl;

    /**
     * Plain int with no unit conversion, and an absent key gives 0. A JSON number with a fraction,
     * such as 2.5, makes Gson's int parsing throw rather than round.
     */
    @SerializedName("scheduled_interval_trip")
    private int scheduledIntervalTrip;

    /**
     * The key names minutes, but the class applies no unit; whatever integer arrives is returned
     * unchanged by the getter.
     */
    @SerializedName("scheduled_request_pre_start_minute")
    private int scheduledRequestPreStartMinute;

    @SerializedName("admin_phone")
    private String adminPhone;

    /**
     * Unlike most keys here this one is camelCase. Gson matches the annotation string exactly, so
     * a contact_us_email key would not fill it.
     */
    @SerializedName("contactUsEmail")
    private String contactUsEmail;

    /**
     * This key has a getter but no setter, so only deserialization can fill it.
     */
    @SerializedName("android_places_autocomplete_key")
    private String androidPlacesAutoCompleteKey;


    @SerializedName("ios_user_app_google_key")
    private String iosUserAppGoogleKey;

    /**
     * Version codes are kept as strings, not numbers, so comparing them needs parsing first;
     * compared as text, "10" sorts before "9".
     */
    @SerializedName("ios_user_app_version_code")
    private String iosUserAppVersionCode;

    @SerializedName("ios_provider_app_google_key")
    private String iosProviderAppGoogleKey;
    @SerializedName("waiting_message")
    private String waitingMessage;

    @SerializedName("ios_provider_app_version_code")
    private String iosProviderAppVersionCode;

    @SerializedName("image_base_url")
    private String imageBaseUrl;

    @SerializedName("android_user_app_google_key")
    private String androidUserAppGoogleKey;

    /**
     * The field says ThirdTrip while the key says third_party. The accessors follow the field's
     * spelling: getWaitingMessageThirdTrip and setWaitingMessageThirdTrip.
     */
    @SerializedName("waiting_message_third_party")
    private String waitingMessageThirdTrip;

    @SerializedName("android_user_app_version_code")
    private String androidUserAppVersionCode;

    @SerializedName("android_provider_app_google_key")
    private String androidProviderAppGoogleKey;

    @SerializedName("android_provider_app_version_code")
    private String androidProviderAppVersionCode;

    /**
     * Provider-app counterparts of the user-app force-update flags; each absent key reads false on
     * its own.
     */
    @SerializedName("ios_provider_app_force_update")
    private boolean iosProviderAppForceUpdate;

    @SerializedName("android_provider_app_force_update")
    private boolean androidProviderAppForceUpdate;

    /**
     * Kept as a plain string with no format check; null when the key is missing.
     */
    @SerializedName("stripe_publishable_key")
    private String stripePublishableKey;

    /**
     * These six flags use camelCase keys that Gson matches exactly as written; each defaults to
     * false when its key is absent.
     */
    @SerializedName("providerEmailVerification")
    private boolean providerEmailVerification;
    @SerializedName("userEmailVerification")
    private boolean userEmailVerification;
    @SerializedName("providerSms")
    private boolean providerSms;
    @SerializedName("userSms")
    private boolean userSms;
    @SerializedName("providerPath")
    private boolean providerPath;
    @SerializedName("userPath")
    private boolean userPath;

    /**
     * Whole-number amount with no currency or scale attached. It reads 0 both when the server
     * sends 0 and when the key is missing.
     */
    @SerializedName("cash_validation_bill_amount")
    private int cashValidationBillAmount;
    /**
     * Kept as a string, so a leading plus sign or leading zeros survive intact.
     */
    @SerializedName("twilio_number")
    private String twilioNumber;

    @SerializedName("twilio_call_masking")
    private boolean twilioCallMasking;

    @SerializedName("terms_and_condition_url")
    private String termsAndConditionUrl;

    @SerializedName("privacy_policy_url")
    private String privacyPolicyUrl;

    /**
     * The getter for this flag is useTraffic(), without an is or get prefix; the setter is
     * setUseTraffic.
     */
    @SerializedName("use_traffic")
    private boolean useTraffic;

    @SerializedName("is_allow_booking_trip_third_party")
    private boolean isAllowBookingTripThirdParty;

    /**
     * Comes from the same JSON object as the settings, so one parsed instance carries both this
     * outcome flag and the values.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("is_show_surge")
    private boolean isShowSurge;

    @SerializedName("is_raffle_active")
    private boolean isRaffleActive;

    /**
     * Unlike its neighbours, this field is package-private. Classes in this package can read or
     * write it directly, bypassing isUsedGoogleMapsService and setUsedGoogleMapsService.
     */
    @SerializedName("is_used_google_maps_service")
    boolean isUsedGoogleMapsService;

    /**
     * Read through isIsProviderInitiateTrip and written through setIsProviderInitiateTrip, names
     * that keep the doubled Is.
     */
    @SerializedName("is_provider_initiate_trip")
    private boolean isProviderInitiateTrip;

    /**
     * The field name drops _user from the key. The getter is isBottomSheetSupportButtonActive and
     * the setter is setBottomSheetSupportButtonActive.
     */
    @SerializedName("is_bottom_sheet_support_button_user_active")
    private boolean isBottomSheetSupportButtonActive;

    @SerializedName("is_home_support_button_user_active")
    private boolean isHomeSupportButtonActive;

    /**
     * supportContact and supportContactLink have getters but no setters, so only the parsed JSON
     * fills them.
     */
    @SerializedName("support_contact")
    private String supportContact;

    @SerializedName("support_contact_link")
    private String supportContactLink;

    @SerializedName("is_luka_pay_live_env")
    private boolean isLukaPayLiveEnv;

    @SerializedName("is_use_new_cash_validation")
    private boolean isUseNewCashValidation;

    @SerializedName("show_more_banks")
    private boolean showMoreBanks;

    /**
     * The field name shares nothing with its key is_active_user_notification_app_manager, so
     * search by the key when tracing where the value comes from.
     */
    @SerializedName("is_active_user_notification_app_manager")
    private boolean isNotificationEnabled;

    @SerializedName("is_pelias_search_engine")
    private boolean isPeliasSearchEngine;

    @SerializedName("pelias_api_key")
    private String peliasApiKey;

    /**
     * The field and getter speak of being enabled, while the key speaks of a live flag. The stored
     * boolean is the same either way, and there is no setter.
     */
    @SerializedName("is_yuno_pay_live")
    private boolean isYunoPayEnabled;

    @SerializedName("is_show_zelle_in_wallet")
    private boolean isShowZelleInWallet;
    @SerializedName("zelle_ubii_email")
    private String zelleUbiiEmail;
    @SerializedName("is_show_pago_movil_in_wallet")
    private boolean isShowPagoMovilInWallet;
    /**
     * Read through isIsTip and written through setIsTip.
     */
    @SerializedName("is_tip")
    private boolean isTip;
    /**
     * No setter exists for this flag; only deserialization fills it, and it reads false when
     * absent.
     */
    @SerializedName("is_show_estimation_in_user_app")
    private boolean isShowEstimationInUserApp;

    /**
     * Each getter returns its field as stored, with no fallback. String getters may therefore
     * return null, and callers must check before use.
     */
    public boolean isShowEstimationInUserApp() {
        return isShowEstimationInUserApp;
    }

    public boolean isIsTip() {
        return isTip;
    }

    public boolean isShowPagoMovilInWallet() {
        return isShowPagoMovilInWallet;
    }

    public boolean isShowZelleInWallet() {
        return isShowZelleInWallet;
    }

    public String getPeliasApiKey() {
        return peliasApiKey;
    }

    public boolean isPeliasSearchEngine() {
        return isPeliasSearchEngine;
    }

    public boolean isNotificationEnabled() {
        return isNotificationEnabled;
    }

    public boolean isUseNewCashValidation() {
        return isUseNewCashValidation;
    }

    public boolean isShowMoreBanks() {
        return showMoreBanks;
    }

    public boolean isLukaPayLiveEnv() {
        return isLukaPayLiveEnv;
    }

    public String getSupportContact() {
        return supportContact;
    }

    public String getSupportContactLink() {
        return supportContactLink;
    }


    public boolean isHomeSupportButtonActive() {
        return isHomeSupportButtonActive;
    }

    public boolean isBottomSheetSupportButtonActive() {
        return isBottomSheetSupportButtonActive;
    }

    public boolean isShowSurge() {
        return isShowSurge;
    }

    public String getZelleUbiiEmail() {
        return zelleUbiiEmail;
    }

    public boolean isYunoPayEnabled() {
        return isYunoPayEnabled;
    }

    public boolean isIsProviderInitiateTrip() {
        return isProviderInitiateTrip;
    }

    public boolean isUsedGoogleMapsService() {
        return isUsedGoogleMapsService;
    }

    public boolean isRaffleActive() {
        return isRaffleActive;
    }

    /**
     * Returns 0 when the key was absent, which reads the same as an explicit 0 from the server.
     */
    public int getCashValidationBillAmount() {
        return cashValidationBillAmount;
    }

    public boolean isPickupConfirmationEnabled() {
        return isPickupConfirmationEnabled;
    }

    public boolean isUserAuthenticationActive() {
        return isUserAuthenticationActive;
    }


    public boolean isUserRewindActive() {
        return isUserRewindActive;
    }


    /**
     * May be null if the server omitted the key; nothing here falls back to another URL.
     */
    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public int getScheduledIntervalTrip() {
        return scheduledIntervalTrip;
    }

    public int getScheduledRequestPreStartMinute() {
        return scheduledRequestPreStartMinute;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public String getAndroidPlacesAutoCompleteKey() {
        return androidPlacesAutoCompleteKey;
    }

    public String getIosUserAppGoogleKey() {
        return iosUserAppGoogleKey;
    }

    public String getIosUserAppVersionCode() {
        return iosUserAppVersionCode;
    }

    public String getIosProviderAppGoogleKey() {
        return iosProviderAppGoogleKey;
    }

    public String getIosProviderAppVersionCode() {
        return iosProviderAppVersionCode;
    }

    /**
     * No setter exists for imageBaseUrl, so its value comes only from the parsed JSON.
     */
    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getAndroidUserAppGoogleKey() {
        return androidUserAppGoogleKey;
    }

    public String getAndroidUserAppVersionCode() {
        return androidUserAppVersionCode;
    }

    public String getAndroidProviderAppGoogleKey() {
        return androidProviderAppGoogleKey;
    }

    public String getAndroidProviderAppVersionCode() {
        return androidProviderAppVersionCode;
    }

    public boolean isIosProviderAppForceUpdate() {
        return iosProviderAppForceUpdate;
    }

    public boolean isAndroidProviderAppForceUpdate() {
        return androidProviderAppForceUpdate;
    }

    public boolean isProviderEmailVerification() {
        return providerEmailVerification;
    }

    public boolean isUserEmailVerification() {
        return userEmailVerification;
    }

    public boolean isProviderSms() {
        return providerSms;
    }

    public boolean isUserSms() {
        return userSms;
    }

    public boolean isProviderPath() {
        return providerPath;
    }

    public boolean isUserPath() {
        return userPath;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public String getTwilioNumber() {
        return twilioNumber;
    }

    public boolean isTwilioCallMasking() {
        return twilioCallMasking;
    }


    /**
     * Named without an is or get prefix, so tools that find bean properties by naming pattern,
     * such as java.beans.Introspector, will not treat it as a getter. Gson is unaffected because
     * it maps fields, not methods.
     */
    public boolean useTraffic() {
        return useTraffic;
    }

    public String getTermsAndConditionUrl() {
        return termsAndConditionUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public boolean isAllowBookingTripThirdParty() {
        return isAllowBookingTripThirdParty;
    }

    /**
     * Reports the success key of the same response that carried the settings.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getWaitingMessage() {
        return waitingMessage;
    }

    public String getWaitingMessageThirdTrip() {
        return waitingMessageThirdTrip;
    }

    public String getContactUsEmail() {
        return contactUsEmail;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    /**
     * Setters only assign: they neither validate nor notify, so any code that already read a value
     * keeps the old one.
     */
    public void setPickupConfirmationEnabled(boolean isPickupConfirmationEnabled) {
        this.isPickupConfirmationEnabled = isPickupConfirmationEnabled;
    }

    public void setSocketUrl(String socketUrl) {
        this.socketUrl = socketUrl;
    }

    public void setIosUserAppForceUpdate(boolean iosUserAppForceUpdate) {
        this.iosUserAppForceUpdate = iosUserAppForceUpdate;
    }

    public void setAndroidUserAppForceUpdate(boolean androidUserAppForceUpdate) {
        this.androidUserAppForceUpdate = androidUserAppForceUpdate;
    }

    public void setUserAuthenticationActive(boolean userAuthenticationActive) {
        isUserAuthenticationActive = userAuthenticationActive;
    }

    public void setUserRewindActive(boolean isUserRewindActive) {
        this.isUserRewindActive = isUserRewindActive;
    }

    public void setRaffleActive(boolean raffleActive) {
        isRaffleActive = raffleActive;
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    public void setContactUsEmail(String contactUsEmail) {
        this.contactUsEmail = contactUsEmail;
    }

    public void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public void setScheduledIntervalTrip(int scheduledIntervalTrip) {
        this.scheduledIntervalTrip = scheduledIntervalTrip;
    }

    public void setScheduledRequestPreStartMinute(int scheduledRequestPreStartMinute) {
        this.scheduledRequestPreStartMinute = scheduledRequestPreStartMinute;
    }

    public void setIosUserAppGoogleKey(String iosUserAppGoogleKey) {
        this.iosUserAppGoogleKey = iosUserAppGoogleKey;
    }

    public void setIosUserAppVersionCode(String iosUserAppVersionCode) {
        this.iosUserAppVersionCode = iosUserAppVersionCode;
    }

    public void setIosProviderAppGoogleKey(String iosProviderAppGoogleKey) {
        this.iosProviderAppGoogleKey = iosProviderAppGoogleKey;
    }

    public void setIosProviderAppVersionCode(String iosProviderAppVersionCode) {
        this.iosProviderAppVersionCode = iosProviderAppVersionCode;
    }

    public void setWaitingMessage(String waitingMessage) {
        this.waitingMessage = waitingMessage;
    }

    public void setWaitingMessageThirdTrip(String waitingMessageThirdTrip) {
        this.waitingMessageThirdTrip = waitingMessageThirdTrip;
    }

    public void setAndroidUserAppGoogleKey(String androidUserAppGoogleKey) {
        this.androidUserAppGoogleKey = androidUserAppGoogleKey;
    }

    public void setAndroidUserAppVersionCode(String androidUserAppVersionCode) {
        this.androidUserAppVersionCode = androidUserAppVersionCode;
    }

    public void setAndroidProviderAppGoogleKey(String androidProviderAppGoogleKey) {
        this.androidProviderAppGoogleKey = androidProviderAppGoogleKey;
    }

    public void setAndroidProviderAppVersionCode(String androidProviderAppVersionCode) {
        this.androidProviderAppVersionCode = androidProviderAppVersionCode;
    }

    public void setIosProviderAppForceUpdate(boolean iosProviderAppForceUpdate) {
        this.iosProviderAppForceUpdate = iosProviderAppForceUpdate;
    }

    public void setAndroidProviderAppForceUpdate(boolean androidProviderAppForceUpdate) {
        this.androidProviderAppForceUpdate = androidProviderAppForceUpdate;
    }

    public void setProviderEmailVerification(boolean providerEmailVerification) {
        this.providerEmailVerification = providerEmailVerification;
    }

    public void setUserEmailVerification(boolean userEmailVerification) {
        this.userEmailVerification = userEmailVerification;
    }

    public void setProviderSms(boolean providerSms) {
        this.providerSms = providerSms;
    }

    public void setUserSms(boolean userSms) {
        this.userSms = userSms;
    }

    public void setProviderPath(boolean providerPath) {
        this.providerPath = providerPath;
    }

    public void setUserPath(boolean userPath) {
        this.userPath = userPath;
    }

    public void setCashValidationBillAmount(int cashValidationBillAmount) {
        this.cashValidationBillAmount = cashValidationBillAmount;
    }

    public void setStripePublishableKey(String stripePublishableKey) {
        this.stripePublishableKey = stripePublishableKey;
    }

    public void setTwilioNumber(String twilioNumber) {
        this.twilioNumber = twilioNumber;
    }

    public void setTwilioCallMasking(boolean twilioCallMasking) {
        this.twilioCallMasking = twilioCallMasking;
    }

    public void setUseTraffic(boolean useTraffic) {
        this.useTraffic = useTraffic;
    }

    public void setTermsAndConditionUrl(String termsAndConditionUrl) {
        this.termsAndConditionUrl = termsAndConditionUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setUsedGoogleMapsService(boolean usedGoogleMapsService) {
        isUsedGoogleMapsService = usedGoogleMapsService;
    }

    public void setAllowBookingTripThirdParty(boolean allowBookingTripThirdParty) {
        isAllowBookingTripThirdParty = allowBookingTripThirdParty;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setShowSurge(boolean showSurge) {
        isShowSurge = showSurge;
    }

    public void setIsProviderInitiateTrip(boolean isProviderInitiateTrip) {
        this.isProviderInitiateTrip = isProviderInitiateTrip;
    }

    public void setHomeSupportButtonActive(boolean homeSupportButtonActive) {
        isHomeSupportButtonActive = homeSupportButtonActive;
    }

    public void setBottomSheetSupportButtonActive(boolean bottomSheetSupportButtonActive) {
        isBottomSheetSupportButtonActive = bottomSheetSupportButtonActive;
    }


    public void setLukaPayLiveEnv(boolean lukaPayLiveEnv) {
        isLukaPayLiveEnv = lukaPayLiveEnv;
    }

    public void setUseNewCashValidation(boolean useNewCashValidation) {
        isUseNewCashValidation = useNewCashValidation;
    }

    public void setShowMoreBanks(boolean showMoreBanks) {
        this.showMoreBanks = showMoreBanks;
    }

    public void setPeliasSearchEngine(boolean isPeliasSearchEngine) {
        this.isPeliasSearchEngine = isPeliasSearchEngine;
    }

    public void setPeliasApiKey(String peliasApiKey) {
        this.peliasApiKey = peliasApiKey;
    }

    public void setShowPagoMovilInWallet(boolean showPagoMovilInWallet) {
        isShowPagoMovilInWallet = showPagoMovilInWallet;
    }

    public void setZelleUbiiEmail(String zelleUbiiEmail) {
        this.zelleUbiiEmail = zelleUbiiEmail;
    }

    public void setIsTip(boolean isTip) {
        this.isTip = isTip;
    }

    public void setShowZelleInWallet(boolean showZelleInWallet) {
        isShowZelleInWallet = showZelleInWallet;
    }
}
