package app.ui

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import kotlin.math.abs

/**
 * A [TextWatcher] that ensures that each pair of consecutive text change events occur at least
 * [debounceIntervalMillis] milliseconds apart.
 */
internal abstract class DebouncedTextWatcher(
    private val debounceIntervalMillis: Long
) : TextWatcher {
    /** The timestamp in milliseconds when the last text change event occurred. */
    private var lastEventTime: Long? = null

    /** Override this method to handle a text change event occurring after the debounce interval. */
    abstract fun onDebouncedTextChanged(editable: Editable?)

    /**
     * Do not override this method -- override [onDebouncedTextChanged].
     *
     * @see TextWatcher.afterTextChanged
     */
    override fun afterTextChanged(editable: Editable?) {
        val previousEventTime: Long? = lastEventTime
        val now: Long = SystemClock.uptimeMillis()
        // Suppressed events also move the timestamp. A run of changes each closer than the
        // interval fires only for its first change.
        lastEventTime = now

        // uptimeMillis is not affected by wall-clock changes. abs treats the gap the same in
        // either direction.
        if (previousEventTime == null || abs(now - previousEventTime) > debounceIntervalMillis) {
            onDebouncedTextChanged(editable)
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
