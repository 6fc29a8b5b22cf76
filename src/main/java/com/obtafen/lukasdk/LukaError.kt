/*
 * Failure reasons the SDK reports, each with a fallback human-readable description.
 */
package com.obtafen.lukasdk

enum class LukaError(val defaultDescription: String) {
    SDK_FAILED("SDK Failed to process the request"),
    ABORTED_BY_USER("User aborted the checkout process"),
    TRANSACTION_REJECTED("Transaction was rejected by Acme")
}
