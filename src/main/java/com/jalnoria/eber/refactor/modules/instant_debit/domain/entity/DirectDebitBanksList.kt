/*
 * Wraps the bank items under their own "banks" key, so the JSON nests banks inside banks.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class DirectDebitBanksList(
    @SerializedName("banks") val banks: ArrayList<DirectDebitBanksItem>? = null
)
