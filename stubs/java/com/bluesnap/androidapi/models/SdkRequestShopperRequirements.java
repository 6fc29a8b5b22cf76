// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
// A request that only collects the shopper's payment method, with no amount.
package com.bluesnap.androidapi.models;

public class SdkRequestShopperRequirements extends SdkRequestBase {
    public SdkRequestShopperRequirements(boolean billingRequired, boolean emailRequired, boolean shippingRequired) {
        super(billingRequired, emailRequired, shippingRequired);
    }
}
