package enrollment

/** A payer's billing address as the enrollment form takes it; the payer does not keep it. */
data class EnrollmentCustomerAddress(
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val country: String? = null,
    val state: String? = null,
    val zipCode: String? = null
)
