/*
 * Gson model of the country tip-amount reply; the nested Data holds the tip choices and the wallet
 * figure under the JSON key data.
 */
package com.jalnoria.eber.refactor.modules.feedback.data.models

import com.google.gson.annotations.SerializedName

data class CountryTipsAmountResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("error_code")
    val errorCode: Int,
    @SerializedName("data")
    val data: Data,
) {
    /**
     * The tips list keeps the order of the JSON array, and an empty array gives an empty list.
     */
    data class Data(
        @SerializedName("tips")
        val tips: List<Double>,
        @SerializedName("wallet")
        val wallet: Double,
    )
}
