/*
 * Per-country flags mapped from JSON by Gson; each flag stays null when its key is absent.
 */
package com.jalnoria.eber.refactor.modules.auth.login.domain.entity

import com.google.gson.annotations.SerializedName

data class CountryDetail(
    @SerializedName("is_referral")
    val isReferral: Boolean? = null,
    @SerializedName("is_raffle_active")
    val isRaffleActive: Boolean? = null
) : java.io.Serializable
