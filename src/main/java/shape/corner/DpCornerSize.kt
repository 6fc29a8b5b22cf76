package shape.corner

import units.DpValues
import units.PixelDensity

/**
 * The Dp corner size, used to express a [CornerSize] as a value in Dp. The value provided is
 * converted to pixels with the given density.
 */
internal class DpCornerSize(private val size: Float) : CornerSize {
    /**
     * The result ignores shapeSize and depends only on size and density.
     */
    override fun toPx(shapeSize: Long, density: PixelDensity): Float = density.dpToPx(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        if (!DpValues.dpEquals(size, other.size)) return false

        return true
    }

    override fun hashCode(): Int {
        return DpValues.dpHashCode(size)
    }

    override fun toString(): String {
        // For a size of 4f this prints "CornerSize(size = 4.0.dp)".
        return "CornerSize(size = $size.dp)"
    }
}
