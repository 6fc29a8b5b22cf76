/*
 * Holds the reply's data payload: the saved accounts and the bank list, each null when its key is
 * absent.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import com.google.gson.annotations.SerializedName

data class DirectDebitAccountsDataResponse(
    @SerializedName("accounts") val accounts: List<DirectDebitAccountsItem>? = null,
    @SerializedName("banks") val banks: DirectDebitBanksList? = null
)
