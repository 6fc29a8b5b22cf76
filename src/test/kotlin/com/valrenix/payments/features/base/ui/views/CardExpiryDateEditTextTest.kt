/*
 * Checks CardExpiryDateEditText by setting MMYY digit strings built from the current date, so the
 * expectations move with the clock. The field shows the digits as MM/YY. It accepts dates from
 * this month of this year up to December twenty years ahead. A month over 12 and a past year each
 * set their own error string. Entries shorter than four digits are not valid.
 */
package com.valrenix.payments.features.base.ui.views

import android.view.ContextThemeWrapper
import com.ridery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CardExpiryDateEditTextTest {

    /**
     * The view is built from an AppCompat-themed wrapper around the application context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
    private val now = Calendar.getInstance()
    /**
     * A four-digit year mod 100 keeps its last two digits, the form the field takes.
     */
    private val year = now.get(Calendar.YEAR) % 100
    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
     */
    private val month = now.get(Calendar.MONTH) + 1

    /**
     * Each call builds a fresh field holding only the given text.
     */
    private fun field(typed: String) = CardExpiryDateEditText(context, null).apply { setText(typed) }

    /**
     * Zero-padded month then year, so mmyy(1, 26) gives "0126".
     */
    private fun mmyy(m: Int, y: Int) = "%02d%02d".format(m, y)

    @Test
    fun digitsAreShownAsMonthSlashYearAndFutureDatesPass() {
        val next = field(mmyy(1, year + 1))
        // The text set had no slash, so the field inserts it after the month.
        assertEquals("01/%02d".format(year + 1), next.getText())
        assertTrue(next.isValid())
        // This month of this year still counts; twenty years ahead is the furthest accepted.
        assertTrue(field(mmyy(month, year)).isValid())
        assertTrue(field(mmyy(12, year + 20)).isValid())
        // Half-typed dates are not valid yet.
        assertFalse(field("12").isValid())
        assertFalse(field("123").isValid())
    }

    @Test
    fun badMonthOrYearFailsWithItsOwnMessage() {
        val badMonth = field(mmyy(13, year + 1))
        assertFalse(badMonth.isValid())
        assertEquals(context.getString(R.string.expiry_month_invalid), badMonth.getErrorText())

        val past = field(mmyy(12, year - 1))
        assertFalse(past.isValid())
        assertEquals(context.getString(R.string.expiry_year_invalid), past.getErrorText())

        // Twenty-one years ahead is one past the accepted range.
        assertFalse(field(mmyy(1, year + 21)).isValid())
        // Runs only after January, since month − 1 would otherwise be 0. A month already gone this
        // year must fail.
        if (month > 1) assertFalse(field(mmyy(month - 1, year)).isValid())
    }
}
