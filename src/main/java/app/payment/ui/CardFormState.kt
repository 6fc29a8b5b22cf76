package app.payment.ui

/**
 * What is known about the card number being typed: the brand found for its first digits (by the
 * IIN lookup, or by the brands' patterns when the lookup failed), its type (CREDIT, DEBIT ...),
 * issuer and country. The form's own values (holder, document, amount ...) ride along when a form
 * sets them.
 */
data class CardFormState(
    val selectedBrand: CardBrand? = null,
    val iinAutomaticallyDetected: Boolean = false,
    val typeCard: String = "",
    val scheme: String? = null,
    val issuerName: String = "",
    val issuerCode: String = "",
    val countryCode: String? = null,
    val iin: String? = null,
    val isSaveEnabled: Boolean = false,
    val cardHolderName: String? = null,
    val documentType: String? = null,
    val documentNumber: String? = null,
    val flowType: String? = null,
    val cardToken: String? = null,
    val currency: String? = null,
    val amount: String? = null
)
