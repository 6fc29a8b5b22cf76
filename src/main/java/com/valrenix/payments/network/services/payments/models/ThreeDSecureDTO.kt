/*
 * Holds the optional three_d_secure_setup_id JSON value; it is not Parcelable.
 */
package com.valrenix.payments.network.services.payments.models

import com.google.gson.annotations.SerializedName

data class ThreeDSecureDTO(
    @field:SerializedName("three_d_secure_setup_id")
    val threeDSecureSetupId: String?
)
