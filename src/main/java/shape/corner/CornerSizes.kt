package shape.corner

import units.PixelDensity

/**
 * Factories that allow to create different types of corner sizes for a
 * [RoundedCornerShape].
 *
 * @see CornerSize
 */
object CornerSizes {
    /**
     * This is a single shared instance that keeps identity equals. Two zero() results are equal
     * only because they are the same object, and it never equals a DpCornerSize of 0.
     */
    private val ZERO: CornerSize = object : CornerSize {
        override fun toPx(shapeSize: Long, density: PixelDensity): Float {
            return 0.0f
        }

        override fun toString(): String {
            return "ZeroCornerSize"
        }
    }

    /**
     * The percentage corner size.
     *
     * @param percent the percentage size of the corner to use.
     * @return The corresponding [CornerSize]
     */
    fun percent(percent: Int):CornerSize = PercentCornerSize(percent.toFloat())

    /**
     * The Dp corner size.
     *
     * @param dp the size of the corner to use expressed in Dp.
     * @return The corresponding [CornerSize]
     */
    fun dp(dp: Float):CornerSize = DpCornerSize(dp)

    /**
     * For no corner.
     *
     * @return The corresponding [CornerSize] with size of 0.dp.
     */
    fun zero():CornerSize = ZERO
}
