/*
 * Wraps an API error response in an exception, taking its description from the payload.
 */
package com.obtafen.lukasdk.exceptions

import com.obtafen.lukasdk.http.ApiErrorResponse

class LukaHttpException(val error: ApiErrorResponse) : Exception("Luka HTTP Error") {
    /**
     * Null when the Mensaje key is missing; a non-String value makes the cast throw.
     */
    val description: String? = (error.payload["Mensaje"] as String?)

    override fun toString() = "(code = ${error.responseCode}, payload = ${error.payload})"
}
