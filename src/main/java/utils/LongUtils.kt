package utils

object LongUtils {
    /**
     * The value, or 0 when it is missing.
     */
    fun orZero(value: Long?): Long = value ?: 0L
}
