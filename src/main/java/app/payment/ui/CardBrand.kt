package app.payment.ui

import androidx.annotation.DrawableRes

/**
 * A card network the checkout SDK recognises: the pattern that matches the first digits of its
 * numbers, the allowed number lengths (a min and max when two are given), its icon, the pattern a
 * security code must match and the background of the card preview.
 */
data class CardBrand(
    val name: String,
    val validation: String,
    val length: List<Int>,
    @DrawableRes val icon: Int,
    val cvvValidation: String,
    @DrawableRes val background: Int
)
