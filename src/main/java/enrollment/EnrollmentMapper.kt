/*
 * Turns a network payment-method response into an Enrollment, mapping the status text to an
 * EnrollmentState and the provider action to a redirect model, the FORM marker, or null.
 */
package enrollment

import com.valrenix.payments.network.services.enrollment.models.EnrollmentPaymentMethodResponse
import network.mappers.toRedirectModel

fun EnrollmentPaymentMethodResponse.toEnrollment(): Enrollment {
    return Enrollment(
        code = this.code,
        name = this.name,
        category = this.category,
        type = this.type,
        state = toEnrollmentState(this.status),
        action = this.resolveAction()
    )
}

/**
 * Matching is exact and case-sensitive; for example "active" or any unlisted text gives
 * INTERNAL_ERROR, and "CREATED" gives ERROR.
 */
fun toEnrollmentState(stateDTO: String): EnrollmentState {
    return when (stateDTO) {
        "ENROLLED", "ACTIVE" -> EnrollmentState.SUCCEEDED
        "ENROLL_IN_PROCESS", "UNENROLL_IN_PROCESS", "PENDING" -> EnrollmentState.PENDING
        "CANCELED", "REJECTED", "DECLINED" -> EnrollmentState.CANCELED
        "EXPIRED" -> EnrollmentState.EXPIRED
        "CREATED" -> EnrollmentState.ERROR
        "READY_TO_ENROLL" -> EnrollmentState.NONE
        else -> EnrollmentState.INTERNAL_ERROR
    }
}

private fun EnrollmentPaymentMethodResponse.resolveAction(): Any? {
    // A missing provider, or a REDIRECT_URL action without redirect data, yields null.
    return when (this.provider?.action) {
        "REDIRECT_URL" -> this.provider?.redirect?.toRedirectModel()
        "FORM" -> EnrollmentActionType.FORM
        else -> null
    }
}
