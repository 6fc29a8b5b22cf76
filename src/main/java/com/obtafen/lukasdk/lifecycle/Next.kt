/*
 * The handle given to an operation to read the target's current value and emit a new one.
 */
package com.obtafen.lukasdk.lifecycle

interface Next<T> {
    fun value(): T

    fun value(value: T)
}
