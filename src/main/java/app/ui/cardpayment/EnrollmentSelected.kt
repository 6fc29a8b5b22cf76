package app.ui.cardpayment

/**
 * Holds only the chosen enrollment method type, as a string.
 */
data class EnrollmentSelected (val enrollmentMethodType : String)
