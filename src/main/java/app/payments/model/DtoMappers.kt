/*
 * Converts network DTOs into the app's payment models through extension functions. Country mapping
 * hands the phone prefix to toPrefixPhoneModel. Payment-method mapping walks down from
 * click-to-pay to each integration item, and then to each Mastercard entry.
 */
package app.payments.model

import com.valrenix.payments.network.services.core.models.ClickToPayDTO
import com.valrenix.payments.network.services.core.models.IntegrationItemDTO
import com.valrenix.payments.network.services.core.models.PaymentMethodsDTO
import com.valrenix.payments.network.services.core.models.PhoneCountriesDTO
import com.valrenix.payments.network.services.core.models.PrefixPhoneDTO

/**
 * A null icon becomes an empty string, and every other field passes through unchanged.
 */
fun PhoneCountriesDTO.toCountryModel(): CountryModel {
    return CountryModel(
        name = this.name,
        code = this.code,
        icon = this.icon ?: "",
        prefixPhone = this.prefixPhone.toPrefixPhoneModel()
    )
}

fun PaymentMethodsDTO.toPaymentMethodModel(): PaymentMethodModel {
    return PaymentMethodModel(
        this.clickToPay.toIntegrationModels()
    )
}

fun ClickToPayDTO.toIntegrationModels(): List<IntegrationItemModel> {
    return this.integrations.map { it.toMastercardIntegrationModel() }
}

/**
 * Each Mastercard entry keeps its country and allowed card brands, in list order.
 */
fun IntegrationItemDTO.toMastercardIntegrationModel(): IntegrationItemModel {
    return IntegrationItemModel(
        mastercard.map { MastercardIntegrationModel(it.country, it.allowedCardBrands) }
    )
}

fun PrefixPhoneDTO.toPrefixPhoneModel(): PrefixPhoneModel {
    return PrefixPhoneModel(
        name = this.prefix,
        regexValidator = this.regex
    )
}
