/*
 * Reformats edited text into digit groups joined by separator, stripping non-digits and rewriting
 * the whole field only when that differs from the input.
 */
package app.input

import android.text.Editable
import android.text.TextWatcher

class GroupingTextWatcher(
    private val groupSize: Int = 4,
    private val separator: String = " ",
    // When false, surrounding whitespace is trimmed before comparing.
    private val trimInput: Boolean = false
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val input = if (trimInput) s.toString() else s.toString().trim()
        val digits = input.replace("\\D".toRegex(), "")
        val grouped = if (digits.length > groupSize) {
            // With groupSize 4, "123456789" becomes "1234 5678 9"; the lookahead stops a separator
            // after the last group.
            digits.replace(("(\\d{" + groupSize + "})(?=\\d)").toRegex(), "$1" + separator)
        } else {
            digits
        }

        // Rewriting fires this watcher again; returning on a match ends that loop.
        if (input == grouped) return

        s.replace(0, s.length, grouped)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
