/*
 * Checks a password for blank input first, then for a minimum length of 6 after trimming; each
 * failure has its own message.
 */
package com.jalnoria.eber.refactor.domain.usecase.signup

import com.jalnoria.eber.refactor.domain.model.local.ValidationResult

class ValidatePassword {

    operator fun invoke(password: String): ValidationResult {
        return if (password.isBlank()) {
            return ValidationResult(
                false, "Please enter a password"
            )
        } else if (password.trim().length < 6) {
            return ValidationResult(
                false, "Password length should be greater than 6 characters."
            )
        } else {
            ValidationResult(
                true
            )
        }
    }

}
