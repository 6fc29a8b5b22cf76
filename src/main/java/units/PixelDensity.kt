package units

/**
 * The screen density that converts Dp values to pixels (pixels per Dp).
 */
class PixelDensity(val density: Float) {
    fun dpToPx(dp: Float): Float = dp * density
}
