/*
 * Pairs a first name with a wallet balance held as a Double.
 */
package com.jalnoria.eber.refactor.modules.home.domain.entity

import com.google.gson.annotations.SerializedName

data class HomeViewInput(
    @SerializedName("firstName") val firstName: String,
    @SerializedName("wallet") val wallet: Double
)
