/*
 * One shared Size instance that carries no values, unlike FixedSize and RangeSize.
 */
package layout

object WrapContent : Size()
