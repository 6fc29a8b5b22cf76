/*
 * Color and layout helpers: withAlpha scales a color's existing alpha, so opaque 255 times 0.5
 * rounds to 128. The layout helpers give a view new LinearLayout params with match-parent or
 * wrap-content width and wrap-content height, then apply the block.
 */
package app.ui.util

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import kotlin.math.roundToInt

inline fun Int.withAlpha(alpha: Float = 0.5f): Int {
    val alpha = (Color.alpha(this) * alpha).roundToInt()
    return Color.argb(alpha, Color.red(this), Color.green(this), Color.blue(this))
}

fun View.matchWidthWrapHeight() {
    layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
}

fun View.updateMatchWidthParams(
    block: LinearLayout.LayoutParams.() -> Unit
) {
    // The params are new on each call, so margins or weights set earlier are lost unless the block
    // sets them again.
    layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply(block)
}

inline fun View.updateWrapParams(
    block: LinearLayout.LayoutParams.() -> Unit
) {
    layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply(block)
}
