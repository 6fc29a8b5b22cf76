package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import bj.c_2

/**
 * Neither field has a default, so both must be passed; either may be null.
 */
data class DirectDebitBanksItem(
    @c_2("name") val name: String?,
    @c_2("code") val code: String?
)
