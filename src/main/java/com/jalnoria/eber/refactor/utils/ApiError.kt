/*
 * Carries an optional user message string, which is null when there is none.
 */
package com.jalnoria.eber.refactor.utils

class ApiError(val userMessage: String?)
