/*
 * Holds a radius for each corner of a box, each zero by default.
 */
package component2

data class CornerRadius(
    val topLeft: Float = 0f,
    val topRight: Float = 0f,
    val bottomLeft: Float = 0f,
    val bottomRight: Float = 0f
)
