/*
 * Builds SpaceModelView values, with any side left unset coming out as zero.
 */
package component2

fun zeroSpace(): SpaceModelView {
    return SpaceModelView(0, 0, 0, 0)
}
fun spaceOf(
 left: Int = 0,  top: Int = 0, right: Int = 0, bottom: Int = 0
): SpaceModelView {
    return SpaceModelView(left, top, right, bottom)
}
