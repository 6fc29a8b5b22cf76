/*
 * Holds four values immutably; toString prints them as a parenthesized, comma-separated tuple.
 */
package com.obtafen.lukasdk.lifecycle

data class Holder4<out T1, out T2, out T3, out T4>(
    val value1: T1, val value2: T2, val value3: T3, val value4: T4
) {
    override fun toString(): String = "($value1, $value2, $value3, $value4)"
}
