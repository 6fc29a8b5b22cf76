package shape.corner

/**
 * Factories that create a [RoundedCornerShape] with the same [CornerSize] on all four corners.
 */
object RoundedCornerShapes {
    /**
     * This is created once when the object initializes, and getDefault() returns it, so every
     * caller shares the same instance. Percent 50 passes the 0..100 check in PercentCornerSize, so
     * initialization cannot throw.
     */
    private val DEFAULT = percent(50)

    /**
     * The percentage rounded corner shape, used to create rounded corners shape using percentages
     * which will be relative to the size that is being used on.
     *
     * @param percent the percentage with which the rounded shape should be created.
     * @return The corresponding [RoundedCornerShape].
     */
    fun percent(percent: Int):RoundedCornerShape = ofCorner(CornerSizes.percent(percent))

    /**
     * The corner rounded shape.
     *
     * @param corner the corner size, used for all four corners.
     * @return The corresponding [RoundedCornerShape] with the specified cornerSize.
     * @see CornerSize
     */
    fun ofCorner(corner: CornerSize): RoundedCornerShape = RoundedCornerShape(corner, corner, corner, corner)

    /**
     * The Dp value used to create rounded corners shapes.
     *
     * @param dp the size used to create the shape.
     * @return The corresponding [RoundedCornerShape].
     */
    fun dp(dp: Float):RoundedCornerShape = ofCorner(CornerSizes.dp(dp))

    /**
     * The default rounded shape, with corners of 50 percent. [RoundedCornerShape]
     *
     * @return The corresponding default [RoundedCornerShape].
     */
    fun getDefault(): RoundedCornerShape = DEFAULT
}
