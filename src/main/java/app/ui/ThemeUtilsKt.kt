/*
 * Color helpers that scale a color's alpha and read a theme attribute's raw data value.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/** Returns [color] with its alpha channel scaled by [alpha]. */
fun withAlpha(@ColorInt color: Int, alpha: Float): Int {
    // For example, alpha 200 with factor 0.5 gives 100. The factor is not clamped to 0..1.
    val blendedAlpha = (Color.alpha(color) * alpha).roundToInt()
    return Color.argb(blendedAlpha, Color.red(color), Color.green(color), Color.blue(color))
}

@ColorInt
internal fun Context.resolveThemeAttribute(@AttrRes attr: Int): Int {
    val outValue = TypedValue()
    // With resolveRefs true, references are followed to their final value. If nothing resolves,
    // data stays at the new TypedValue's 0.
    theme.resolveAttribute(attr, outValue, true)
    return outValue.data
}
