/*
 * Applies the Luhn checksum, doubling every second digit from the right; an empty string sums to 0
 * and passes.
 */
package com.valrenix.payments.features.base.ui.views

@Suppress("MagicNumber")
fun isLuhnValid(number: String): Boolean {
    //luhn algorithm
    var sum = 0
    var alternate = false
    var i = number.length - 1
    while (i >= 0) {
        var n = number[i].code - '0'.code
        if (alternate) {
            n *= 2
            if (n > 9) {
                // Example: 7 doubled is 14, reduced to 5.
                n = n % 10 + 1
            }
        }
        sum += n
        alternate = !alternate
        i--
    }
    return sum % 10 == 0
}
