package app.ui

import android.os.SystemClock
import android.view.View
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * An [OnClickListener] that prevents each individual View from being clicked more than once for a specified
 * [debounceIntervalMillis] duration.
 *
 * Note: different Views are not debounced from each other.
 */
internal abstract class DebouncedClickListener(
    private val debounceIntervalMillis: Long
) : View.OnClickListener {
    /** Map of view IDs to the timestamp in milliseconds when the view last received a click. */
    private val lastClickTimes = ConcurrentHashMap<Int, Long>()

    /** Override this method to handle a [View] click event occurring after the debounce interval. */
    abstract fun onDebouncedClick(view: View?)

    /**
     * Do not override this method -- override [onDebouncedClick].
     *
     * @see OnClickListener.onClick
     */
    override fun onClick(clickedView: View) {
        val lastClickTime = lastClickTimes[clickedView.id]
        val now = SystemClock.uptimeMillis()

        // Only accepted clicks record a time, so a view fires at most once per interval. Views
        // sharing an id share one entry.
        if (lastClickTime == null || abs(now - lastClickTime) > debounceIntervalMillis) {
            lastClickTimes[clickedView.id] = now
            onDebouncedClick(clickedView)
        }
    }
}
