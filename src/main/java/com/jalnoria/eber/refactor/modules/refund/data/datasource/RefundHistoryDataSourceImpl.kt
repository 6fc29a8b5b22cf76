/*
 * Bridges RefundHistoryApi to a cold Flow: each collection makes one network call on the IO
 * dispatcher and maps its ApiResult to a DataState.
 */
package com.jalnoria.eber.refactor.modules.refund.data.datasource

import com.jalnoria.eber.refactor.modules.refund.data.api.RefundHistoryApi
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundHistoryResponse
import com.jalnoria.eber.refactor.utils.DataState
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RefundHistoryDataSourceImpl(private val api: RefundHistoryApi) : RefundHistoryDataSource {
    override fun requestRefundHistory(
        jwtToken: String?,
        token: String?,
        userId: String?
    ): Flow<DataState<RefundHistoryResponse>> {
        // The call runs inside flow, so nothing is sent until the flow is collected, and it is
        // sent again on every collection.
        return flow {
            val response: ApiResult<RefundHistoryResponse> =
                api.requestRefundHistory(jwtToken, token, userId)

            // The three checks are independent, and a result that matches none of them completes
            // the flow without emitting.
            if (response is ApiResult.ApiResultSuccess) {
                emit(DataState.Success(response.data))
            }

            if (response is ApiErrorResult) {
                // The error code reaches DataState only as its string form.
                emit(DataState.ErrorCode(response.error.code.toString()))
            }

            if (response is ApiError) {
                emit(DataState.Error(response.exception))
            }
        }.flowOn(Dispatchers.IO)
    }
}
