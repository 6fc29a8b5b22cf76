package com.valrenix.payments.features.base.utils

object NumberUtils {
    /** The value, or 0 when there is none. */
    fun orZero(value: Int?): Int = value ?: 0

    fun orZero(value: Long?): Long = value ?: 0L
    fun orZero(value: Float?): Float = value ?: 0f
}
