/*
 * Checks AppUtils' error toasts and its text formatters under Robolectric, whose application
 * supplies the string resources and the toast shadow the assertions compare against.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.ridery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void errorsShowTheirTextOrTheGenericOne() {
        // A plain message is toasted as given.
        AppUtils.showErrorToast("Card declined", context);
        assertEquals("Card declined", ShadowToast.getTextOfLatestToast());

        // a code without a text of its own
        AppUtils.showErrorToast(999999, context);
        assertEquals(context.getString(R.string.text_error_unknown), ShadowToast.getTextOfLatestToast());

        // A numeric string is handled as a code: 999998 has no text, so the generic error shows
        // instead of the digits.
        AppUtils.showErrorToast("999998", context);
        assertEquals(context.getString(R.string.text_error_unknown), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void formatsNumbersUnitsAndAddresses() {
        // Worked cases: a zero fraction is dropped (3.0 to "3"), two places are rounded (0.126 to
        // "0.13"), and a day is padded (7 to "07").
        assertEquals("3", AppUtils.formatPercent(3.0));
        assertEquals("2.5", AppUtils.formatPercentage(2.5f));
        assertEquals("0.13", AppUtils.formatNumber(0.126));
        assertEquals("07", AppUtils.formatDay(7));
        // Unit 1 reads km and 0 reads mi; a zero price gives no suffix at all.
        assertEquals("km", AppUtils.getUnitString(context, 1));
        assertEquals("mi", AppUtils.getUnitString(context, 0));
        assertEquals(" / 2.5 km", AppUtils.formatPriceSuffix(context, 2.5, "km"));
        assertEquals("", AppUtils.formatPriceSuffix(context, 0, "km"));
        // trimString keeps the first two comma-separated parts of four here, and trimAddress
        // returns an address without a comma unchanged.
        assertEquals("Av. Libertador, Caracas",
                AppUtils.trimString("Av. Libertador, Caracas, Distrito Capital, Venezuela"));
        assertEquals("Plaza Venezuela", AppUtils.trimAddress("Plaza Venezuela"));
    }
}
