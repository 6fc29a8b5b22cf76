/*
 * Fails a city that is empty or only whitespace and gives a message; any other string is valid,
 * with no further checks.
 */
package com.jalnoria.eber.refactor.domain.usecase.signup

import com.jalnoria.eber.refactor.domain.model.local.ValidationResult

class ValidateCity {

    operator fun invoke(city: String): ValidationResult {
        return if (city.isBlank()) {
            return ValidationResult(
                 false, "Please enter a city"
            )
        } else {
            ValidationResult(
                 true
            )
        }
    }

}
