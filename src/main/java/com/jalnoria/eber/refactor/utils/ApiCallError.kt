/*
 * Wraps an ApiError so a failed call can be passed around as a single value.
 */
package com.jalnoria.eber.refactor.utils

class ApiCallError(val error: ApiError)
