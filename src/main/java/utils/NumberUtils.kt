package utils

object NumberUtils {
    /**
     * The value, or 0 when it is missing.
     */
    fun orZero(value: Float?): Float = value ?: 0f
}
