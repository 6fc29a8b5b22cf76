package shape.corner

import org.junit.Assert.assertEquals
import org.junit.Test
import units.PixelDensity

class CornerSizesTest {

    // Width 200 in the high 32 bits, height 400 in the low 32 bits.
    private val size200x400: Long =
        (200f.toRawBits().toLong() shl 32) or (400f.toRawBits().toLong() and 0xFFFFFFFFL)

    private val density = PixelDensity(2f)

    @Test
    fun cornerSizesResolveToPixels() {
        // Percent of the smaller side, dp through the density, zero always 0.
        assertEquals(50f, CornerSizes.percent(25).toPx(size200x400, density), 0f)
        assertEquals(8f, CornerSizes.dp(4f).toPx(size200x400, density), 0f)
        assertEquals(0f, CornerSizes.zero().toPx(size200x400, density), 0f)
        assertEquals(100f, RoundedCornerShapes.getDefault().topStart.toPx(size200x400, density), 0f)
    }

    @Test(expected = IllegalArgumentException::class)
    fun percentOutsideZeroToHundredIsRejected() {
        CornerSizes.percent(150)
    }
}
