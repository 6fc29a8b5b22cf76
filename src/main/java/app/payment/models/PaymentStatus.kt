/*
 * Eight payment statuses, covering success, pending, cancel, expiry and error states, plus NONE.
 */
package app.payment.models

enum class PaymentStatus {
    SUCCEEDED,
    PENDING_AUTHORIZED,
    PENDING,
    CANCELED,
    EXPIRED,
    ERROR,
    INTERNAL_ERROR,
    NONE
}
