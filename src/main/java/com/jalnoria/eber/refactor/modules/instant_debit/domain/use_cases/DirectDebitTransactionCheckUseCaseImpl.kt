/*
 * Runs the direct debit transaction check with whichever credentials local storage holds. A null
 * or empty JWT session token sends the stored token and user id along with the transaction data.
 * Otherwise only the Bearer-prefixed JWT and the data are sent. The data object passes through
 * untouched, and the data source's flow is returned directly.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionCheckDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class DirectDebitTransactionCheckUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val directDebitTransactionCheckDataSource: DirectDebitTransactionCheckDataSource
) : DirectDebitTransactionCheckUseCase {
    override suspend fun invoke(data: DirectDebitTransactionData): Flow<DataState<DirectDebitTransactionResponse>> =
        if (localDataSource.getJWTSessionToken().isNullOrEmpty()) {
            directDebitTransactionCheckDataSource.directDebitTransactionCheck(
                token = localDataSource.getToken(),
                userId = localDataSource.getUserId(),
                directDebitTransactionData = data
            )
        } else {
            // Any non-empty JWT takes this branch, even when a token and user id are also stored.
            directDebitTransactionCheckDataSource.directDebitTransactionCheck(
                jwtToken = "Bearer ${localDataSource.getJWTSessionToken()}",
                directDebitTransactionData = data
            )
        }
}
