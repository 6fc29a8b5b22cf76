// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
// What a successful setup loads from BlueSnap: here, the shopper.
package com.bluesnap.androidapi.models;

public class SDKConfiguration {
    private Shopper shopper;

    public Shopper getShopper() {
        return shopper;
    }

    public void setShopper(Shopper shopper) {
        this.shopper = shopper;
    }
}
