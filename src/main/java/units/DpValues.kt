package units

/**
 * Equality and hashing of Dp values held as plain floats, so that two sizes of the same Dp compare
 * equal and hash alike.
 */
object DpValues {
    fun dpEquals(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    fun dpHashCode(dp: Float): Int = dp.hashCode()
}
