/*
 * Three-value enum of input kinds, including an Undefined value.
 */
package com.jalnoria.eber.refactor.utils

enum class InputType {
    Amount, Reference, Undefined
}
