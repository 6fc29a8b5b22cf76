/*
 * Checks that CurrencyFormatter's NumberFormat takes its currency from the code passed in and its
 * separators from the language stored in preferences. A language change made after the formatter
 * is built is picked up on the next call.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;

@RunWith(RobolectricTestRunner.class)
public class CurrencyFormatterTest {

    @Test
    public void currencyCodePicksTheCountryAndThePreferenceTheLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        // The language goes straight into the underlying SharedPreferences with commit, so it is
        // stored before the formatter first reads it.
        PreferenceHelper.getInstance(context).unbox().edit().putString("language", "en").commit();
        CurrencyFormatter formatter = CurrencyFormatter.getInstance(context);

        NumberFormat vesEn = formatter.getCurrencyFormat("VES");
        assertEquals("VES", vesEn.getCurrency().getCurrencyCode());
        // Under "en", 1234.5 formats with a comma for thousands and two decimals ("1,234.50"). The
        // formatted text doubles as the failure message.
        assertTrue(vesEn.format(1234.5), vesEn.format(1234.5).contains("1,234.50"));

        // same currency, new language: rebuilt with the new language
        PreferenceHelper.getInstance(context).unbox().edit().putString("language", "es").commit();
        NumberFormat vesEs = formatter.getCurrencyFormat("VES");
        assertEquals("VES", vesEs.getCurrency().getCurrencyCode());
        // Under "es" the separators swap ("1.234,50"), while the currency code stays VES.
        assertTrue(vesEs.format(1234.5), vesEs.format(1234.5).contains("1.234,50"));

        // no code: the last locale stays
        assertEquals("VES", formatter.getCurrencyFormat("").getCurrency().getCurrencyCode());
    }
}
