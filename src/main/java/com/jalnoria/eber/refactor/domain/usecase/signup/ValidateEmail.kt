/*
 * Checks an email in two ordered steps: blank input fails first with its own message, then the
 * whole string must match Android's EMAIL_ADDRESS pattern, or a second message is returned.
 */
package com.jalnoria.eber.refactor.domain.usecase.signup

import android.util.Patterns
import com.jalnoria.eber.refactor.domain.model.local.ValidationResult

class ValidateEmail {

    operator fun invoke(email: String): ValidationResult {
        return if (email.isBlank()) {
            return ValidationResult(
                 false, "Please enter an email"
            )
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            return ValidationResult(
                 false, "That's not a valid email"
            ) else {
            ValidationResult(
                 true
            )
        }

    }

}
