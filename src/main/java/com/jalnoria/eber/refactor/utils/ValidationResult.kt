/*
 * Validation outcome: success flag, optional error resource, input type defaulting to Undefined.
 */
package com.jalnoria.eber.refactor.utils

class ValidationResult(
    val success: Boolean,
    val errorMsg: UiText.StringResource? = null,
    val type: InputType = InputType.Undefined
)
