/*
 * Gathers the six sign-up field validators behind one object, so callers need a single dependency
 * to check every form field. Each method forwards its string unchanged to the matching validator
 * and returns that validator's ValidationResult. No state is kept between calls, so the methods
 * can run in any order or repeatedly.
 */
package com.jalnoria.eber.refactor.domain.usecase.signup

import com.jalnoria.eber.refactor.domain.model.local.ValidationResult

class SignUpUseCases(
    private val validateNameUseCase: ValidateName,
    private val validateLastnameUseCase: ValidateLastname,
    private val validateEmailUseCase: ValidateEmail,
    private val validatePasswordUseCase: ValidatePassword,
    private val validateCityUseCase: ValidateCity,
    private val validatePhoneNumberUseCase: ValidatePhoneNumber
) {

    /**
     * Works like every method below: a one-line delegation with no trimming or other change to the
     * input.
     */
    fun validateName(name: String): ValidationResult {
        return validateNameUseCase.invoke(name)
    }

    fun validateLastName(lastname: String): ValidationResult {
        return validateLastnameUseCase.invoke(lastname)
    }

    fun validateEmail(email: String): ValidationResult {
        return validateEmailUseCase.invoke(email)
    }

    fun validatePassword(password: String): ValidationResult {
        return validatePasswordUseCase.invoke(password)
    }

    fun validateCity(city: String): ValidationResult {
        return validateCityUseCase.invoke(city)
    }

    fun validatePhoneNumber(phoneNumber: String): ValidationResult {
        return validatePhoneNumberUseCase.invoke(phoneNumber)
    }

}
