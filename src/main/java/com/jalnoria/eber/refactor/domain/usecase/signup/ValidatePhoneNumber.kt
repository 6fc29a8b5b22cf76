/*
 * Fails a phone number that is empty or only whitespace and gives a message; any other string is
 * valid, with no format or length check.
 */
package com.jalnoria.eber.refactor.domain.usecase.signup

import com.jalnoria.eber.refactor.domain.model.local.ValidationResult

class ValidatePhoneNumber {

    operator fun invoke(phoneNumber: String): ValidationResult {
        return if (phoneNumber.isBlank()) {
            return ValidationResult(
                false, "Please enter a phone number"
            )
        } else {
            ValidationResult(
                true
            )
        }
    }

}
