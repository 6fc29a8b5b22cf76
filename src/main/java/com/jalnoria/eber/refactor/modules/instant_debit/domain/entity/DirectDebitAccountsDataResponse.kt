package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import bj.c_2

/**
 * Both fields default to null, so check each before iterating.
 */
data class DirectDebitAccountsDataResponse(
    @c_2("accounts") val accounts: List<DirectDebitAccountsItem>? = null,
    @c_2("banks") val banks: DirectDebitBanksList? = null
)
