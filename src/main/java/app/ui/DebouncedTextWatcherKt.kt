package app.ui

import android.text.Editable

/**
 * Returns a [TextWatcher] that ensures that each pair of consecutive text change events occur
 * at least [debounceIntervalMillis] milliseconds apart. [afterTextChanged] will be called only
 * after the debounce interval has passed between text changes.
 */
internal fun debouncedTextWatcher(
    debounceIntervalMillis: Long = 20,
    afterTextChanged: (Editable?) -> Unit,
): DebouncedTextWatcher = object : DebouncedTextWatcher(debounceIntervalMillis) {
    override fun onDebouncedTextChanged(editable: Editable?) {
        afterTextChanged(editable)
    }
}
