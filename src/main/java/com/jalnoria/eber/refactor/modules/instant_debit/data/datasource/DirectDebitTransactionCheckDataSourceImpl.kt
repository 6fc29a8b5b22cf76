/*
 * Wraps one DirectDebitTransactionCheckApi call in a cold Flow. Nothing is sent until the flow is
 * collected, each collection sends the request again, and flowOn moves that work to
 * Dispatchers.IO.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.data.datasource

import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionCheckApi
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import com.jalnoria.eber.refactor.utils.DataState
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DirectDebitTransactionCheckDataSourceImpl(
    private val api: DirectDebitTransactionCheckApi,
) : DirectDebitTransactionCheckDataSource {
    override fun directDebitTransactionCheck(
        jwtToken: String?,
        token: String?,
        userId: String?,
        transData: DirectDebitTransactionData,
    ): Flow<DataState<DirectDebitTransactionResponse>> = flow {
        // Each of the three ApiResult cases emits once: data goes into Success, the error code as
        // a string goes into ErrorCode, and the exception goes into Error.
        when (val userResponse = api.directDebitTransactionCheck(
            jwtToken = jwtToken,
            token = token,
            userId = userId,
            directDebitTransactionData = transData,
        )) {
            is ApiResult.ApiResultSuccess<DirectDebitTransactionResponse> -> emit(DataState.Success(userResponse.data))
            is ApiErrorResult<*> -> emit(DataState.ErrorCode((userResponse.error.code.toString())))
            is ApiError -> emit(DataState.Error(userResponse.exception))
        }

    }.flowOn(Dispatchers.IO)
}
