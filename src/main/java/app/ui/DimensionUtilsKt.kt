/*
 * Converts dp to pixels using system density, and reads one dimension attribute as pixels.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.StyleRes

/**
 * Truncates, so 3 dp at density 2.75 gives 8.25, then 8.
 */
internal fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

internal fun Context.readDimensionAttr(dimensionAttr: IntArray): Int {
    val tv = TypedValue()
    @StyleRes val theme = tv.data
    return with(obtainStyledAttributes(theme, dimensionAttr)) {
        getDimensionPixelSize(0, 0).also {
            recycle()
        }
    }
}
