/*
 * Reply of sendDigitalChange; error_code is nullable, unlike success and status.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.data

class DigitalChangeResponse(
    val success: Boolean,
    val status: Int,
    val error_code: String?

)
