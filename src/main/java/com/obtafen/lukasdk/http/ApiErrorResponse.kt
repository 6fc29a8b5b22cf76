/*
 * Holds an HTTP error's status code and payload, which stay -1 and an empty map until initialize
 * replaces both.
 */
package com.obtafen.lukasdk.http

import java.util.HashMap

open class ApiErrorResponse {
    var responseCode = -1
    var payload: Map<String, Any> = HashMap()


    internal fun initialize(responseCode: Int, content: Map<String, Any>) {
        this.responseCode = responseCode
        this.payload = content
    }
}
