/*
 * Pairs a CardDTO with a CustomerDTO, which Gson writes under the key customer_payer.
 */
package com.valrenix.payments.network.services.enrollment.models

import com.google.gson.annotations.SerializedName

data class EnrollmentCardBodyDTO (
    @SerializedName("card") val card: CardDTO,
    @SerializedName("customer_payer") val customer: CustomerDTO,
)
