/*
 * Turns one DirectDebitAccountApi call into a cold Flow. Each collection makes the request on
 * Dispatchers.IO and emits at most one DataState mapped from the ApiResult.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.data.datasource

import com.jalnoria.eber.refactor.modules.instant_debit.data.api.DirectDebitAccountApi
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitAccountResponse
import com.jalnoria.eber.refactor.utils.DataState
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DirectDebitAccountDataSourceImpl(
    private val api: DirectDebitAccountApi,
) : DirectDebitAccountDataSource {
    override fun directDebitAccount(
        jwtToken: String?,
        token: String?,
        userId: String?,
    ): Flow<DataState<DirectDebitAccountResponse>> = flow {
        // A success yields its data, and an error result yields its code as text, so a numeric
        // code 404 becomes "404". An ApiError yields its exception.
        when (val userResponse = api.directDebitAccount(
            jwtToken = jwtToken,
            token = token,
            userId = userId
        )) {
            is ApiResult.ApiResultSuccess<DirectDebitAccountResponse> -> emit(DataState.Success(userResponse.data))
            is ApiErrorResult<*> -> emit(DataState.ErrorCode((userResponse.error.code.toString())))
            is ApiError -> emit(DataState.Error(userResponse.exception))
        }

    }.flowOn(Dispatchers.IO)
}
