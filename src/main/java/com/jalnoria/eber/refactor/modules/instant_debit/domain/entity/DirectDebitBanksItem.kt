/*
 * Pairs a bank's name with its code, both nullable strings read from JSON.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import com.google.gson.annotations.SerializedName

data class DirectDebitBanksItem(
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?
)
