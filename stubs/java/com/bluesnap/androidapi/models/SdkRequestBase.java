// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
package com.bluesnap.androidapi.models;

/** What a checkout screen asks of the shopper. */
public abstract class SdkRequestBase {
    private final boolean billingRequired;
    private final boolean emailRequired;
    private final boolean shippingRequired;
    private boolean googlePayTestMode = true;
    private boolean activate3DS;
    private boolean allowCurrencyChange = true;
    private boolean hideStoreCardSwitch;

    protected SdkRequestBase(boolean billingRequired, boolean emailRequired, boolean shippingRequired) {
        this.billingRequired = billingRequired;
        this.emailRequired = emailRequired;
        this.shippingRequired = shippingRequired;
    }

    public boolean isBillingRequired() {
        return billingRequired;
    }

    public boolean isEmailRequired() {
        return emailRequired;
    }

    public boolean isShippingRequired() {
        return shippingRequired;
    }

    public boolean getGooglePayTestMode() {
        return googlePayTestMode;
    }

    public void setGooglePayTestMode(boolean googlePayTestMode) {
        this.googlePayTestMode = googlePayTestMode;
    }

    public boolean getActivate3DS() {
        return activate3DS;
    }

    public void setActivate3DS(boolean activate3DS) {
        this.activate3DS = activate3DS;
    }

    public boolean getAllowCurrencyChange() {
        return allowCurrencyChange;
    }

    public void setAllowCurrencyChange(boolean allowCurrencyChange) {
        this.allowCurrencyChange = allowCurrencyChange;
    }

    public boolean getHideStoreCardSwitch() {
        return hideStoreCardSwitch;
    }

    public void setHideStoreCardSwitch(boolean hideStoreCardSwitch) {
        this.hideStoreCardSwitch = hideStoreCardSwitch;
    }
}
