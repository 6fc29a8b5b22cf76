/*
 * Three display states for an input field: focused, error, normal.
 */
package com.valrenix.payments.features.base.ui.views

enum class FieldState {
    FOCUS , ERROR, NORMAL
}
