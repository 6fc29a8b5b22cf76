/*
 * Models an enrolled card as a PaymentAction subtype; every field is optional.
 */
package app.payment.models

import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel

/**
 * The name defaults to an empty string, while the other fields default to null; the
 * FieldsRequired, installment and CustomerPayer data travel together with the card details.
 */
data class PaymentActionEnrolledCard(
    val brand: String? = null,
    val iin: String? = null,
    val type: String? = null,
    val issuerName: String? = null,
    val issuerCode: String? = null,
    val lastFourthDigits: String? = null,
    val name: String? = "",
    val countryCode: String? = null,
    val requiredFields: FieldsRequired? = null,
    val installments: InstallmentsModel? = null,
    val customerData: CustomerPayer? = null
) : PaymentAction()
