/*
 * Holds two values immutably; toString prints them as a parenthesized tuple.
 */
package com.obtafen.lukasdk.lifecycle

data class Holder2<out T1, out T2>(val value1: T1, val value2: T2) {
    override fun toString(): String = "($value1, $value2)"
}
