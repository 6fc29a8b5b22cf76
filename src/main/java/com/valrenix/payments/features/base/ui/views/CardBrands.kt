/*
 * Defines a fixed table of card networks, each pairing a number-prefix regex with length values, a
 * CVV regex and icon and background drawables, plus a digits-only brand for numbers the table does
 * not recognise.
 */
package com.valrenix.payments.features.base.ui.views

import com.ridery.R

import app.payment.ui.CardBrand

/** The card networks the form recognises, and the brand shown while none matches. */
object CardBrands {
/**
 * Prefix patterns start with ^ and have no end anchor, so they match partial numbers as digits are
 * typed: "41" already matches VISA's "^4[0-9]". Patterns overlap, for instance "2221" fits both
 * MASTERCARD and UATP's "^[12]", so which brand wins depends on list order and on how a caller
 * searches the list.
 */
val cardBrands = listOf(
    CardBrand(
        name = "MAESTRO",
        validation = "^(5018|5020|5038|6304|6759|6761|6763)",
        length = listOf(12, 19),
        icon = R.drawable.maestro_icon,
        cvvValidation = "^[0-9]{3}$",
        background = R.drawable.mastercard_background
    ), CardBrand(
        name = "MASTERCARD",
        validation = "^5[1-5]|^5[1-5][0-9]{14}|^(222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[0-1]\\d|2720)",
        length = listOf(16, 19),
        icon = R.drawable.mastercard_icon,
        cvvValidation = "^[0-9]{3}$",
        background = R.drawable.mastercard_background
    ), CardBrand(
        name = "DINERS",
        validation = "^3(?:0[0-5]|[68][0-9])",
        length = listOf(14, 19),
        icon = R.drawable.diners_icon,
        cvvValidation = "^[0-9]{3}$",
        background = R.drawable.diners_background
    ), CardBrand(
        name = "AMERICAN_EXPRESS",
        validation = "^3[4|7]",
        length = listOf(15),
        icon = R.drawable.amex_icon,
        cvvValidation = "^[0-9]{4}$",
        background = R.drawable.amex_background
    ), CardBrand(
        name = "VISA",
        validation = "^4[0-9]",
        length = listOf(13, 19),
        icon = R.drawable.visa_icon,
        cvvValidation = "^[0-9]{3}$",
        background = R.drawable.visa_background
    ), CardBrand(
        name = "UATP",
        validation = "^[12]",
        length = listOf(15, 16),
        icon = R.drawable.uatp_icon,
        cvvValidation = "",
        background = R.drawable.uatp_background
    ), CardBrand(
        name = "DISCOVER",
        validation = "^6(?:011|5[0-9]{2})",
        length = listOf(16, 19),
        icon = R.drawable.discover_icon,
        cvvValidation = "^[0-9]{3}$",
        background = R.drawable.discover_background
    )
)

/**
 * Matches any number that begins with a digit, and its CVV pattern allows three or four digits.
 */
val defaultBrand = CardBrand(
    name = "DEFAULT",
    validation = "^[0-9]+",
    length = listOf(6, 23),
    icon = R.drawable.default_icon,
    cvvValidation = "^[0-9]{4}|^[0-9]{3}$",
    background = R.drawable.default_background
)
}
