/*
 * Gson request body carrying user_id and token, both defaulting to empty strings.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity

import com.google.gson.annotations.SerializedName

data class BankAccountForm(
    @SerializedName("user_id") var userId: String = "",
    var token: String = "",
)
