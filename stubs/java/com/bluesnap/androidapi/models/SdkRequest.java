// Stand-in for the BlueSnap Android SDK (com.bluesnap:bluesnap-android-int), which no registry here serves.
// A checkout request for an amount in a currency.
package com.bluesnap.androidapi.models;

import android.view.View;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class SdkRequest extends SdkRequestBase {
    private final Double amount;
    private final String currencyNameCode;

    public SdkRequest(Double amount, String currencyNameCode, boolean billingRequired, boolean emailRequired,
                      boolean shippingRequired) {
        super(billingRequired, emailRequired, shippingRequired);
        this.amount = amount;
        this.currencyNameCode = currencyNameCode;
    }

    public Double getAmount() {
        return amount;
    }

    public String getCurrencyNameCode() {
        return currencyNameCode;
    }

    /** The pay button's text: "Pay" and the amount in its currency, e.g. "Pay $12.50". */
    public String getBuyNowButtonText(View view) {
        Locale locale = view != null ? view.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        try {
            format.setCurrency(Currency.getInstance(currencyNameCode));
        } catch (RuntimeException unknownCurrency) {
            return "Pay " + currencyNameCode + " " + String.format(Locale.ROOT, "%.2f", amount);
        }
        return "Pay " + format.format(amount);
    }
}
