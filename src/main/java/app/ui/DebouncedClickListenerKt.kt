package app.ui

import android.view.View

/**
 * Returns a [View.OnClickListener] that prevents each individual View from being clicked more than once
 * for a specified [debounceIntervalMillis] duration.
 *
 * Note: different Views are not debounced from each other.
 */
internal fun debouncedClickListener(
    debounceIntervalMillis: Long = 500,
    onClick: () -> Unit,
): DebouncedClickListener = object : DebouncedClickListener(debounceIntervalMillis) {
    override fun onDebouncedClick(view: View?) {
        onClick()
    }
}
