package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import bj.c_2

/**
 * Every field has a default, so a no-argument instance reads as unsuccessful with null data.
 */
data class DirectDebitAccountResponse(
    @c_2("success") val success: Boolean = false,
    @c_2("code") val code: Int = 0,
    @c_2("msg") val message: String = "",
    @c_2("error_code") val errorCode: Int = 0,
    @c_2("error_description") val errorDescription: String = "",
    @c_2("data") val data: DirectDebitAccountsDataResponse? = null
)
