package app.payment.models

internal enum class AuthorizationStep {
    WAITING_ADDITIONAL_STEP,
    AUTHORIZED,
    NONE;
}
