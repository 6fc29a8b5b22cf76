/*
 * Declares the contract for checking a direct debit transaction: callers pass the transaction data
 * and collect a flow of DataState wrapping the check response.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases

import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface DirectDebitTransactionCheckUseCase {
    suspend operator fun invoke(data: DirectDebitTransactionData): Flow<DataState<DirectDebitTransactionResponse>>
}
