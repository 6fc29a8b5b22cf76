/*
 * Gson form that pairs a tip amount and a country id with the user's id and token.
 */
package com.jalnoria.eber.refactor.modules.feedback.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * The amount is a Double, so it is written as a JSON number and can hold fractions.
 */
data class CountryTipsAmountForm(
    @SerializedName("user_id")
    var userId: String = "",
    @SerializedName("token")
    var token: String = "",
    @SerializedName("amount")
    var amount: Double = 0.0,
    @SerializedName("country_id")
    var countryId: String = ""
)
