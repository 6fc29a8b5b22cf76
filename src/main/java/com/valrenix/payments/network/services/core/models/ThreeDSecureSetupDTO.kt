/*
 * Holds the four Gson-mapped strings of a three-D Secure setup, each nullable so an absent JSON
 * key yields null.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

data class ThreeDSecureSetupDTO(
    @SerializedName("three_d_secure_setup_id")
    val threeDSecureSetupId: String?,
    @SerializedName("collect_url")
    val collectUrl: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("provider_id")
    val providerId: String?
)
