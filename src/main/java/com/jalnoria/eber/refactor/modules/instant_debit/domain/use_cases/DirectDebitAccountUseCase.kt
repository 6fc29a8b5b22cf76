/*
 * Declares the contract for loading direct debit accounts as a flow of DataState wrapping the
 * account response.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases

import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitAccountResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface DirectDebitAccountUseCase {
    suspend operator fun invoke(): Flow<DataState<DirectDebitAccountResponse>>
}
