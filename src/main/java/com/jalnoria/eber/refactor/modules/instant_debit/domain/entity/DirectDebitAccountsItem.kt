/*
 * Describes one saved direct debit account read from JSON, with a selection flag kept alongside
 * it.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * isSelected has no key annotation and is a var, so it can be toggled in place after parsing.
 */
data class DirectDebitAccountsItem(
    @SerializedName("phone") val phone: String?,
    @SerializedName("document_type") val documentType: String?,
    @SerializedName("bank") val bank: String?,
    @SerializedName("bank_code") val bankCode: String?,
    @SerializedName("cedula") val cedula: String?,
    @SerializedName("description") val description: String?,
    var isSelected: Boolean = false
)
