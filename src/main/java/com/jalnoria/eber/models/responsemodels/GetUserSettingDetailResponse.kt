/*
 * Gson maps a user-setting detail reply onto these nested classes: the outer success and message
 * envelope carries the user_detail object, which in turn holds a single pendingBankTransaction
 * record.
 */
package com.jalnoria.eber.models.responsemodels

import com.google.gson.annotations.SerializedName

data class GetUserSettingDetailResponse(
    @SerializedName("success")
    var success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("user_detail")
    val userSetting: UserSetting? = null
) {
    data class UserSetting(
        @SerializedName("pendingBankTransaction")
        val pendingBankTransaction: PendingBankTransaction
    ) {
        data class PendingBankTransaction(
            @SerializedName("_id")
            val id: String? = null,
            @SerializedName("telefono")
            val phone: String? = null,
            @SerializedName("fetcha")
            val date: String? = null,
            @SerializedName("referencia")
            val reference: String? = null,
            @SerializedName("banco")
            val bank: String? = null,
            @SerializedName("wallet_amount")
            val amount: String? = null,
            @SerializedName("wallet_amount_bs")
            val amountBs: String? = null,
            @SerializedName("hora")
            val hour: String? = null,

            )
    }
}
