/*
 * Input filter that allows at most decimalDigits characters after the first dot or comma and
 * rejects a second separator. Other edits at or before the separator pass.
 */
package com.jalnoria.eber.refactor.utils

import android.text.InputFilter
import android.text.Spanned

class AmountTextWatcher(private val decimalDigits: Int) : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        var dotPos = -1
        val len = dest.length
        for (i in 0 until len) {
            val c = dest[i]
            if (c == '.' || c == ',') {
                dotPos = i
                break
            }
        }
        if (dotPos >= 0) {
            // protects against many dots
            if (source == "." || source == ",") {
                return ""
            }
            // if the text is entered before the dot
            if (dend <= dotPos) {
                return null
            }
            // Example with decimalDigits 2: dest 1.23 has len 4 and dotPos 1, and 4-1=3 > 2, so
            // the new character is rejected; dest 1.2 gives 2 and passes.
            if (len - dotPos > decimalDigits) {
                return ""
            }
        }
        return null
    }
}
