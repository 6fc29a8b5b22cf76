/*
 * One refund record for a trip, with bank, phone, document, date and reference.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Amount and date arrive as strings, so callers must parse them.
 */
data class RefundHistoryUnique(
    @SerializedName("trip_unique_id") var tripUniqueId: Int,
    @SerializedName("amount") val amount: String,
    @SerializedName("bank") val bank: RefundBankList,
    @SerializedName("phone") val phone: String,
    @SerializedName("document") val document: String,
    @SerializedName("date_transaction") val dateTransaction: String,
    @SerializedName("reference") val reference: String
)
