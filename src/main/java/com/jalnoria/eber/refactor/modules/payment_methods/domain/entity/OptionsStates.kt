/*
 * Four states a payment option can be in: unselected, selected, error, disabled.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.domain.entity

enum class OptionsStates {
    UNSELECTED,
    SELECTED,
    ERROR,
    DISABLED
}
