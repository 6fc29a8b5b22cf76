/*
 * Holds a success flag and the BankAccount returned for a lookup.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.models

import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccount

data class BankAccountResponse(
    val success: Boolean,
    val data: BankAccount,
)
