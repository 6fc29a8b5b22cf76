package com.jalnoria.eber.models.responsemodels

import bj.c_2

data class GetUserSettingDetailResponse(
    @c_2("success")
    var success: Boolean? = null,
    @c_2("message")
    val message: String? = null,
    @c_2("user_detail")
    val userSetting: UserSetting? = null
) {
    /**
     * pendingBankTransaction is the only field here that is non-nullable and has no default.
     * Everything above it may be null.
     */
    data class UserSetting(
        @c_2("pendingBankTransaction")
        val pendingBankTransaction: PendingBankTransaction
    ) {
        /**
         * Every field is a nullable String, amounts included, so each must be null-checked and
         * parsed before use.
         */
        data class PendingBankTransaction(
            @c_2("_id")
            val id: String? = null,
            @c_2("telefono")
            val phone: String? = null,
            @c_2("fetcha")
            val date: String? = null,
            @c_2("referencia")
            val reference: String? = null,
            @c_2("banco")
            val bank: String? = null,
            @c_2("wallet_amount")
            val amount: String? = null,
            @c_2("wallet_amount_bs")
            val amountBs: String? = null,
            @c_2("hora")
            val hour: String? = null,

            )
    }
}
