/*
 * Builds NumberFormat currency formatters from one Locale cached in a lazily created singleton.
 * getCurrencyFormat scans the available locales for the first whose default currency matches the
 * requested code, keeps that locale's country, and pairs it with the language code read from
 * PreferenceHelper. The Locale is rebuilt only when the currency code or the stored language
 * changes. getLocaleCurrencyFormat fills the same locale field from the preferences extension, so
 * whichever method runs first decides the locale that the other reuses.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoria.eber.refactor.utils.PreferencesExtensionKt;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CurrencyFormatter {

    private static CurrencyFormatter instance;

    /**
     * Starts empty, so the first non-empty code always differs from it and triggers a locale scan.
     */
    private String currencyCode = "";
    private String countryCode = "US";
    private String languageCode = "en";
    private Locale locale;
    private final PreferenceHelper preferences;

    private CurrencyFormatter(Context context) {
        preferences = PreferenceHelper.getInstance(context);
    }

    /**
     * Only the Context from the first call is used to get PreferenceHelper; contexts passed later
     * are ignored.
     */
    public static CurrencyFormatter getInstance(Context context) {
        if (instance == null) {
            instance = new CurrencyFormatter(context);
        }
        return instance;
    }

    /**
     * Once either method has set locale, later calls ignore the context and reuse the cached
     * locale.
     */
    public NumberFormat getLocaleCurrencyFormat(Context context) {
        if (locale == null) {
            locale = PreferencesExtensionKt.getLocale(context);
        }
        return NumberFormat.getCurrencyInstance(locale);
    }


    public NumberFormat getCurrencyFormat(String newCurrencyCode) {
        try {
            if (TextUtils.isEmpty(newCurrencyCode)) {
                if (locale == null) {
                    locale = new Locale(languageCode, countryCode);
                }
                return NumberFormat.getCurrencyInstance(locale);
            }

            // The scan is skipped when the code matches the last one found. A code that matches no
            // locale leaves currencyCode unchanged, so that code is scanned again on every call
            // and keeps the previous country.
            if (!TextUtils.equals(currencyCode, newCurrencyCode)) {
                Locale newLocale = null;

                for (Locale loc : NumberFormat.getAvailableLocales()) {
                    Currency currency = NumberFormat.getCurrencyInstance(loc).getCurrency();
                    if (TextUtils.equals(newCurrencyCode, currency.getCurrencyCode())) {
                        currencyCode = newCurrencyCode;
                        newLocale = loc;
                        break;
                    }
                }

                // Take the country part of the first locale that uses this currency
                if (newLocale != null) {
                    String localeStr = newLocale.toString();
                    // Takes the country part, so "en_US" gives "US", also for a locale with a
                    // script or variant.
                    if (localeStr.contains("_")) {
                        countryCode = newLocale.getCountry();
                    } else {
                        // A locale string with no underscore has no country part, so the whole
                        // string, such as "fr", becomes countryCode.
                        countryCode = newLocale.toString();
                    }
                }

                // With language "en" and found country "JP", this gives en_JP, so the format
                // follows English conventions while the currency comes from the country.
                locale = new Locale(languageCode, countryCode);
            }

            // This check runs on every call with a non-empty code, so a changed app language
            // rebuilds the locale and keeps the country.
            if (!TextUtils.equals(languageCode, preferences.getLanguageCode())) {
                languageCode = preferences.getLanguageCode();
                locale = new Locale(languageCode, countryCode);
            }

            return NumberFormat.getCurrencyInstance(locale);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
