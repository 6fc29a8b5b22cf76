/*
 * Reports whether a check passed, with an error message that defaults to null.
 */
package com.jalnoria.eber.refactor.domain.model.local

class ValidationResult(val success: Boolean, val errorMsg: String? = null)
