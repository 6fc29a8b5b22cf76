package com.jalnoria.eber.refactor.modules.trip.domain

import android.content.Context
import app.util.CurrencyFormatter

/**
 * Formats a monetary amount as a locale-appropriate currency string.
 */
class FormatCurrencyAmountUseCase(
    private val context: Context
) {
    /**
     * @param amount The monetary amount to format.
     * @return A formatted currency string suitable for direct UI binding.
     */
    operator fun invoke(amount: Double): String {
        // Symbol, grouping and rounding all come from CurrencyFormatter's locale format; this
        // class adds no formatting rules.
        return CurrencyFormatter.getInstance(context)
            .getLocaleCurrencyFormat(context)
            .format(amount)
    }
}
