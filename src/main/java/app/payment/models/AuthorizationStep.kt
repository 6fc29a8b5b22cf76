/*
 * Three authorization states: waiting on another step, authorized, or none.
 */
package app.payment.models

enum class AuthorizationStep {
    WAITING_ADDITIONAL_STEP,
    AUTHORIZED,
    NONE;
}
