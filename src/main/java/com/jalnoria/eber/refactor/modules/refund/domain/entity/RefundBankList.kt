/*
 * Bank name and code, mapped by Gson, nested in each refund record.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.entity

import com.google.gson.annotations.SerializedName

data class RefundBankList(
    @SerializedName("name") var name: String, 
    @SerializedName("code") val code: String
)
