/*
 * Fails a last name that is empty or only whitespace and gives a message; any other string is
 * valid, with no further checks.
 */
package com.jalnoria.eber.refactor.domain.usecase.signup

import com.jalnoria.eber.refactor.domain.model.local.ValidationResult

class ValidateLastname {

    operator fun invoke(name: String): ValidationResult {
        return if (name.isBlank()) {
            return ValidationResult(
                 false, "Please enter a last name"
            )
        } else {
            ValidationResult(
                 true
            )
        }
    }

}
