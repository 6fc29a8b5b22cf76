package shape.corner

import units.PixelDensity

/**
 * The size of one corner of a [RoundedCornerShape], resolved to pixels for a given shape size
 * (packed width and height) and density.
 */
interface CornerSize {
    fun toPx(shapeSize: Long, density: PixelDensity): Float
}
