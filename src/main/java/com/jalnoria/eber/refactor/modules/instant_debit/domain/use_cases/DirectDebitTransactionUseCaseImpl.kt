/*
 * Submits a direct debit transaction and picks the credentials from local storage. It follows the
 * same branching as the account and check use cases: a null or empty JWT session token selects
 * token plus user id, and anything else selects the Bearer form.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitTransactionDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class DirectDebitTransactionUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val directDebitTransactionDataSource: DirectDebitTransactionDataSource
) : DirectDebitTransactionUseCase {
    override suspend fun invoke(data: DirectDebitTransactionData): Flow<DataState<DirectDebitTransactionResponse>> {
        // The choice is made on every invocation, so a JWT saved after this object is built takes
        // effect on the next call without rebuilding it.
        return if (localDataSource.getJWTSessionToken().isNullOrEmpty()) {
            directDebitTransactionDataSource.directDebitTransaction(
                token = localDataSource.getToken(),
                userId = localDataSource.getUserId(),
                transData = data
            )
        } else {
            directDebitTransactionDataSource.directDebitTransaction(
                jwtToken = "Bearer ${localDataSource.getJWTSessionToken()}",
                transData = data
            )
        }
    }
}
