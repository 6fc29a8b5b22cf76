/*
 * Implements the direct debit data source by calling the injected API inside a flow and turning
 * each of the API's three result kinds into a DataState value. Both methods build a cold flow, so
 * no request is sent until the flow is collected, and each new collection sends a new request.
 * flowOn runs the network call on Dispatchers.IO while the collector keeps its own context.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.data.datasource

import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitTransactionApi
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import com.jalnoria.eber.refactor.utils.DataState

import network.ApiError
import network.ApiErrorResult
import network.ApiResult.ApiResultSuccess

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DirectDebitTransactionDataSourceImpl(private val api: DirectDebitTransactionApi) :
    DirectDebitTransactionDataSource {

    override fun directDebitTransaction(
        jwtToken: String?,
        token: String?,
        userId: String?,
        transData: DirectDebitTransactionData
    ): Flow<DataState<DirectDebitTransactionResponse>> =
        flow {
            when (val response =
                api.directDebitTransaction(jwtToken, token, userId, transData)) {
                is ApiResultSuccess -> {
                    emit(DataState.Success(response.data))
                }

                is ApiErrorResult -> {
                    // Only the error code is kept, as text, so a code of 404 reaches the collector
                    // as "404"; other fields of response.error are not passed on.
                    emit(DataState.ErrorCode(response.error.code.toString()))
                }

                is ApiError -> {
                    // The exception is wrapped and emitted as data, so a failed call reaches the
                    // collector as an Error value rather than a thrown exception.
                    emit(DataState.Error(response.exception))
                }
            }
        }.flowOn(Dispatchers.IO)

    override fun directDebitTransactionCheck(
        jwtToken: String?,
        token: String?,
        userId: String?,
        transData: DirectDebitTransactionData
    ): Flow<DataState<DirectDebitTransactionResponse>> = flow {
        // Results are mapped in exactly the same way as in directDebitTransaction.
        when (val response =
            api.directDebitTransaction(jwtToken, token, userId, transData)) {
            is ApiResultSuccess -> {
                emit(DataState.Success(response.data))
            }

            is ApiErrorResult -> {
                emit(DataState.ErrorCode(response.error.code.toString()))
            }

            is ApiError -> {
                emit(DataState.Error(response.exception))
            }
        }
    }.flowOn(Dispatchers.IO)
}
