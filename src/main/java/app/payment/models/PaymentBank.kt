package app.payment.models

/** A bank the payer can pay from (PSE): its id and the name shown in the bank list. */
data class PaymentBank(
    val id: String,
    val name: String,
)
