/*
 * Chooses the credentials for the direct debit account request. If the stored JWT session token is
 * null or empty, the stored token and user id go to the data source. Otherwise the JWT is sent as
 * a Bearer authorization value. The data source's flow is returned unchanged.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.data.datasource.DirectDebitAccountDataSource
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitAccountResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class DirectDebitAccountUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val directDebitAccountDataSource: DirectDebitAccountDataSource
) : DirectDebitAccountUseCase {
    override suspend fun invoke(): Flow<DataState<DirectDebitAccountResponse>> =
        if (localDataSource.getJWTSessionToken().isNullOrEmpty()) {
            directDebitAccountDataSource.directDebitAccount(
                token = localDataSource.getToken(),
                userId = localDataSource.getUserId(),
            )
        } else {
            // The JWT is read from local storage again to build the value, so a stored token abc
            // is sent as "Bearer abc".
            directDebitAccountDataSource.directDebitAccount(
                jwtToken = "Bearer ${localDataSource.getJWTSessionToken()}"
            )
        }
}
