/*
 * Wraps the single suspending DeleteAccountApi call in a one-item Flow of DataState, running it on
 * Dispatchers.IO. Nothing is sent until the flow is collected, and each collection sends a new
 * request.
 */
package com.jalnoria.eber.refactor.modules.delete_account.data.datasource

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.modules.delete_account.data.api.DeleteAccountApi
import com.jalnoria.eber.refactor.modules.delete_account.domain.entity.DeleteAccountInput
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.ApiError
import network.ApiErrorResult
import network.ApiResult

class DeleteAccountDataSourceImpl(
    private val api: DeleteAccountApi
) : DeleteAccountDataSource {
    override fun deleteAccount(input: DeleteAccountInput): Flow<DataState<IsSuccessResponse>> = flow {
        // Success passes the data through, an HTTP error becomes ErrorCode with its status as text
        // (404 gives "404"), and a thrown exception becomes Error.
        when (val result = api.deleteAccount(input)) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(result.data))
            is ApiErrorResult -> emit(DataState.ErrorCode(result.response.code().toString()))
            is ApiError -> emit(DataState.Error(result.exception))
        }
    }.flowOn(Dispatchers.IO)
}
