/*
 * Holds integer spacing for the left, top, right and bottom sides.
 */
package component2

data class SpaceModelView(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
)
