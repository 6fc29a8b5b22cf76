package app.payments.model

/** The payment-method settings of the checkout: its click-to-pay integrations. */
data class PaymentMethodModel(
    val clickToPay: List<IntegrationItemModel>,
)
