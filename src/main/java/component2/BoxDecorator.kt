/*
 * Groups box colors by interaction state; only active must be given, and the others default to
 * null.
 */
package component2

data class BoxDecorator(
    val active: BoxColorDecorator?,
    val focused: BoxColorDecorator?=null,
    val disabled: BoxColorDecorator?=null,
    val selected: BoxColorDecorator?=null,
    val error: BoxColorDecorator?=null,
    val pressed: BoxColorDecorator?=null,
)
