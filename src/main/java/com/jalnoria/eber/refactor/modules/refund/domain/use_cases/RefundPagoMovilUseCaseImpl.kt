/*
 * Sends a refund request using either JWT or legacy token credentials from local storage, and
 * returns the data source's flow unchanged.
 */
package com.jalnoria.eber.refactor.modules.refund.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.refund.data.datasource.RefundPagoMovilDataSource
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilData
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

class RefundPagoMovilUseCaseImpl(
    private val localDataSource: LocalDataSource,
    private val refundPagoMovilDataSource: RefundPagoMovilDataSource
) : RefundPagoMovilUseCase {

    override suspend fun invoke(
        data: RefundPagoMovilData
    ): Flow<DataState<RefundPagoMovilResponse>> {
        // An empty stored JWT is treated like a missing one, so only a non-empty value selects the
        // Bearer path.
        val jwtSessionToken = localDataSource.getJWTSessionToken()

        // Without a stored JWT session, fall back to the legacy token and user id
        return if (jwtSessionToken != null && jwtSessionToken.isNotEmpty()) {
            refundPagoMovilDataSource.requestRefund(
                jwtToken = "Bearer $jwtSessionToken",
                input = data
            )
        } else {
            // Both branches pass the same input unchanged; only the credentials differ, and they
            // are read from local storage on each call.
            refundPagoMovilDataSource.requestRefund(
                token = localDataSource.getToken(),
                userId = localDataSource.getUserId(),
                input = data
            )
        }
    }
}
