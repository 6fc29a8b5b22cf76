package app.payments2

import android.content.res.Resources
import kotlin.math.roundToInt

/** Density-independent pixels to screen pixels, with the device's display density. */
object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

val Int.px: Int
    get() = DimensionUtils.dpToPx(this)

/** A missing flag counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

val Boolean?.booleanOrFalse: Boolean
    get() = this ?: false
