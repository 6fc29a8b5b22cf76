package com.jalnoria.eber.refactor.modules.instant_debit.domain.entity

import bj.c_2

/**
 * isSelected has no annotation key, is mutable, and takes part in equals and hashCode.
 */
data class DirectDebitAccountsItem(
    @c_2("phone") val phone: String?,
    @c_2("document_type") val documentType: String?,
    @c_2("bank") val bank: String?,
    @c_2("bank_code") val bankCode: String?,
    @c_2("cedula") val cedula: String?,
    @c_2("description") val description: String?,
    var isSelected: Boolean = false
)
