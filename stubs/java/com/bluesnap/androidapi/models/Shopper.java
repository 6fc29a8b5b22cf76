// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
package com.bluesnap.androidapi.models;

public class Shopper {
    private CreditCardInfo newCreditCardInfo = new CreditCardInfo();

    /** The card the shopper entered in this checkout. */
    public CreditCardInfo getNewCreditCardInfo() {
        return newCreditCardInfo;
    }

    public void setNewCreditCardInfo(CreditCardInfo newCreditCardInfo) {
        this.newCreditCardInfo = newCreditCardInfo;
    }
}
