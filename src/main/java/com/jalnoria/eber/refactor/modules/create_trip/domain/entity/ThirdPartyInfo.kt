/*
 * Holds a username, an optional phone that defaults to null, and an is_third_party_call flag,
 * mapped to Gson JSON keys.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.annotations.SerializedName

data class ThirdPartyInfo(
    @SerializedName("username")
    val userName: String,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("is_third_party_call") val isThirdPartyCall: Boolean,
)
