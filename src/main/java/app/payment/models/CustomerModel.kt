/*
 * A module-internal customer session and country, with a mutable enrollment selection that starts
 * empty.
 */
package app.payment.models

import app.ui.cardpayment.EnrollmentSelected

internal data class CustomerModel(
    val customerSession: String,
    val countryCode: String,
    var enrollmentMethodType: EnrollmentSelected = EnrollmentSelected("")
)
