package app.input

import android.text.Editable
import android.text.TextWatcher

class ExpiryDateWatcher(private val separator: String = "/") : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val value = s.toString().trim()
        var formatted = value.replace("\\D".toRegex(), "")
        if (formatted.length > 2) {
            // Only the first two-digit group gets a separator after it.
            formatted = formatted.replaceFirst(("(\\d{" + 2 + "})(?=\\d)").toRegex(), "$1" + separator)
        }

        // Replacing the text calls this watcher again; returning when nothing changes ends that
        // loop.
        if (value == formatted) return

        // Keep a trailing separator typed right after the first group.
        if (value.length == 3) {
            val tail = value.substring(2)
            if (tail == separator) {
                val head = value.substring(0, 2)
                if (head == formatted) return
            }
        }

        // For example, "1225" becomes "12/25", and a pasted "12-25" also becomes "12/25".
        s.replace(0, s.length, formatted)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
