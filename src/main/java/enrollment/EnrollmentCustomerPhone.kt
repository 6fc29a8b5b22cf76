package enrollment

/** A payer's phone as the enrollment form takes it; the payer does not keep it. */
data class EnrollmentCustomerPhone(
    val countryCode: String? = null,
    val number: String? = null
)
