/*
 * Returns true only when the first flag is set and the second is not.
 */
package app.adapter

object AndNotCombiner : (Boolean, Boolean) -> Boolean {
    override fun invoke(a: Boolean, b: Boolean): Boolean = a && !b
}
