/*
 * Converts network DTOs into app-side models and makes field-by-field copies of amounts and
 * installments, so a mapped installments model holds new Installment and Amount instances instead
 * of the DTO's ones.
 */
package network.mappers

import com.valrenix.payments.network.services.cardIIn.models.Amount
import com.valrenix.payments.network.services.cardIIn.models.IINInformationDTO
import com.valrenix.payments.network.services.cardIIn.models.IINInformationModel
import com.valrenix.payments.network.services.cardIIn.models.Installment
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsDTO
import com.valrenix.payments.network.services.cardIIn.models.InstallmentsModel
import com.valrenix.payments.network.services.core.models.RedirectDTO
import app.payment.actions.RedirectAction

/**
 * Builds a new Amount with the same value, currency and deduction, and passes the fields through
 * as they are.
 */
fun Amount.copyAmount(): Amount = Amount(
    value = this.value,
    currency = this.currency,
    deduction = this.deduction
)

internal fun IINInformationDTO.toIINInformationModel() = IINInformationModel(
    scheme = this.scheme,
    issuerName = this.issuerName,
    issuerCode = this.issuerCode,
    brand = this.brand,
    type = this.type,
    countryCode = this.countryCode
)

/**
 * A null amount stays null; any other amount is copied through copyAmount.
 */
fun Installment.copyInstallment() = Installment(
    installment = this.installment,
    rate = this.rate,
    amount = this.amount?.copyAmount()
)

/**
 * The DTO's id (code) becomes the model's code, and installment order is kept.
 */
fun InstallmentsDTO.toInstallmentsModel() = InstallmentsModel(
    installment = this.installment.map { it.copyInstallment() },
    code = this.code
)

/**
 * A missing errorUrl becomes an empty string, while initUrl and successUrl pass through unchanged.
 */
fun RedirectDTO.toRedirectModel() = RedirectAction(this.initUrl, this.successUrl, this.errorUrl ?: "")
