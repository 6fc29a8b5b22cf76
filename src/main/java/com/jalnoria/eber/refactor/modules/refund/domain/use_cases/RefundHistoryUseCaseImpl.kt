/*
 * Fetches refund history by choosing one of two credential styles from local storage, then returns
 * the data source's flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundHistoryDataSource
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundHistoryResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class RefundHistoryUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val refundHistoryDataSource: RefundHistoryDataSource
) : RefundHistoryUseCase {

    /**
     * The JWT is read on every call, so a token stored later is used on the next invocation.
     */
    override suspend fun invoke(): Flow<DataState<RefundHistoryResponse>> {
        val jwtSessionToken = localDataSource.getJWTSessionToken()

        // Without a stored JWT session, fall back to the legacy token and user id
        return if (jwtSessionToken != null && jwtSessionToken.isNotEmpty()) {
            // Prefixes the stored JWT with Bearer, so the source gets a ready header value; for
            // example, abc becomes Bearer abc.
            refundHistoryDataSource.requestRefundHistory(
                jwtToken = "Bearer $jwtSessionToken"
            )
        } else {
            refundHistoryDataSource.requestRefundHistory(
                token = localDataSource.getToken(),
                userId = localDataSource.getUserId()
            )
        }
    }

}
