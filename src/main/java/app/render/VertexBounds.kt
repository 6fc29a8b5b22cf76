/*
 * Fixes two floats per vertex for its subclasses and computes the bounding rectangle of whatever
 * floats their buffer holds.
 */
package app.render

import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

/** Base for a [Geometry] whose buffer holds 2D vertices. */
abstract class VertexBounds : Geometry() {
    final override val componentCount = 2
    fun fillBounds(rect: RectF) {
        var maxOddY = -Float.MAX_VALUE
        var minOddY = Float.MAX_VALUE
        var maxEvenX = -Float.MAX_VALUE
        var minEvenX = Float.MAX_VALUE

        var index = 0
        // Reads from the current position to the limit, taking even-counted floats as X and odd
        // ones as Y; an empty buffer leaves each extreme at its starting ±Float.MAX_VALUE.
        while (this.buffer.hasRemaining()) {
            val component = this.buffer.get()
            if (index % 2 == 0) {
                // It's an X.
                minEvenX = min(minEvenX, component)
                maxEvenX = max(maxEvenX, component)
            } else {
                // It's a Y.
                maxOddY = max(maxOddY, component)
                minOddY = min(minOddY, component)
            }
            index++
        }
        // Returns the position to 0 so the buffer can be read again.
        this.buffer.rewind()
        // Sets left, top, right and bottom, with top taking the largest Y, so the quad gives (-1,
        // 1, 1, -1).
        rect[minEvenX, maxOddY, maxEvenX] = minOddY
    }
}
