package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import bj.c_2
import java.util.ArrayList

/**
 * Defaults to null and sits under DirectDebitAccountsDataResponse.banks, so null checks apply at
 * both levels.
 */
data class DirectDebitBanksList(
    @c_2("banks") val banks: ArrayList<DirectDebitBanksItem>? = null
)
