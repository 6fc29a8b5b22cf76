package app.payment.ui

/** The steps of the step-by-step card form, in order; [stepName] is the step as analytics names it. */
enum class CardField(val stepName: String) {
    NUMBER("CARD_NUMBER"),
    NAME("CARD_HOLDER_DATA"),
    EXPIRATION_DATE_AND_CODE("EXPIRATION_DATE_AND_SECURITY_CODE"),
}
