/*
 * Rebuilds payment DTOs field by field and maps the three-D-Secure setup DTO into its model.
 */
package app.payments.model

import com.valrenix.payments.network.services.core.models.ParamsParamsDTO
import com.valrenix.payments.network.services.core.models.PaymentDTO
import com.valrenix.payments.network.services.core.models.ThreeDSecureSetupDTO

fun ParamsParamsDTO.copyParams(): ParamsParamsDTO {
    return ParamsParamsDTO(
        country = this.country,
        paramId = this.paramId,
        type = this.type,
        value = this.value
    )
}

/**
 * Arguments are positional, so their order must match PaymentDTO's constructor. The params list is
 * a new list of rebuilt entries.
 */
fun PaymentDTO.copyPayment(): PaymentDTO {
    return PaymentDTO(
        this.params.map { it.copyParams() },
        this.paymentMethodType,
        this.providerId,
        this.accountIntegrationCode,
    )
}

/**
 * All four values are passed positionally and may be null.
 */
fun ThreeDSecureSetupDTO.toThreeDSecureSetupModel(): ThreeDSecureSetupModel {
    return ThreeDSecureSetupModel(
        this.threeDSecureSetupId,
        this.collectUrl,
        this.token,
        this.providerId
    )
}
