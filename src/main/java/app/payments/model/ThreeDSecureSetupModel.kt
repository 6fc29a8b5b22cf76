/*
 * Carries the nullable setup id, collect URL, token and provider id.
 */
package app.payments.model

data class ThreeDSecureSetupModel(
    val threeDSecureSetupId: String?,
    val collectUrl: String?,
    val token: String?,
    val providerId: String?)
