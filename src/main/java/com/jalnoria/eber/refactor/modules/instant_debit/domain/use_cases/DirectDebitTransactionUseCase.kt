/*
 * Declares the contract for submitting a direct debit transaction: the caller supplies the
 * transaction data and collects a flow of DataState with the response.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases

import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface DirectDebitTransactionUseCase {
    suspend operator fun invoke(data: DirectDebitTransactionData): Flow<DataState<DirectDebitTransactionResponse>>
}
