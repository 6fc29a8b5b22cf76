/*
 * Sizes a corner as a share of the shape, rejecting percents outside 0 to 100 on construction.
 */
package shape.corner

import sizes.SizeValues
import units.PixelDensity

/**
 * [CornerSize] based on a percentage of the size of the shape.
 */
internal class PercentCornerSize(private val percent: Float) : CornerSize {
    init {
        if (percent < 0f || percent > 100f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    /**
     * Scales SizeValues.minDimension(shapeSize) by the percent; if it returns 200, a percent of 25
     * gives 50, and density is unused.
     */
    override fun toPx(shapeSize: Long, density: PixelDensity) = SizeValues.minDimension(shapeSize) * (percent / 100f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        // compareTo keeps equality in step with the Float hashCode below.
        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
