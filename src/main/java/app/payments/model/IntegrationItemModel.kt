package app.payments.model

/** One click-to-pay integration: the Mastercard setups it offers. */
data class IntegrationItemModel(
    val mastercard: List<MastercardIntegrationModel>,
)
