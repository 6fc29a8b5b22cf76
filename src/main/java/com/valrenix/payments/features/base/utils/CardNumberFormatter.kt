package com.valrenix.payments.features.base.utils

/**
 * Text helpers of the card, expiry, installment and phone fields: numbers typed with spaces or
 * slashes are cleaned before they are parsed, checked or sent.
 */
object CardNumberFormatter {

    /** The digits of [text] only: "4111 1111 1111 1111" gives "4111111111111111". */
    fun unformat(text: String): String = text.filter { it.isDigit() }

    /** Same as [unformat]: the IIN sent to the installments lookup carries no separators. */
    fun removeFormat(text: String): String = unformat(text)

    /** The card number as the API takes it, without the spaces the field shows. */
    fun format(number: String): String = unformat(number)

    /** The number in [text] ("07" gives 7); text with no number gives 0. */
    fun toNumber(text: String): Int = text.trim().toIntOrNull() ?: 0

    /** Same as [toNumber], for the month and year parts of an expiry date. */
    fun parseNumber(text: String): Int = toNumber(text)

    /** Same as [toNumber], for the installment count picked in a dropdown. */
    fun parseValue(text: String): Int = toNumber(text)

    /** True when [text] holds anything but blanks. */
    fun hasValue(text: String): Boolean = text.isNotBlank()

    /** True for a non-empty run of digits, such as a saved phone number. */
    fun isValid(text: String): Boolean = text.isNotEmpty() && text.all { it.isDigit() }

    /** Same as [isValid]. */
    fun isValidNumber(text: String): Boolean = isValid(text)
}
