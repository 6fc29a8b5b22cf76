/*
 * Adapts RefundPagoMovilApi to a Flow: collecting it posts the input once and turns the ApiResult
 * into a DataState success, error code or exception.
 */
package com.jalnoria.eber.refactor.modules.refund.data.datasource

import com.jalnoria.eber.refactor.modules.refund.data.api.RefundPagoMovilApi
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilData
import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundPagoMovilResponse
import com.jalnoria.eber.refactor.utils.DataState
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RefundPagoMovilDataSourceImpl(private val api: RefundPagoMovilApi) : RefundPagoMovilDataSource {
    override fun requestRefund(
        jwtToken: String?,
        token: String?,
        userId: String?,
        input: RefundPagoMovilData
    ): Flow<DataState<RefundPagoMovilResponse>> {
        // Being cold, the flow repeats the POST each time it is collected, so a second collector
        // submits the refund again.
        return flow {
            val response: ApiResult<RefundPagoMovilResponse> =
                api.requestRefundPagoMovil(jwtToken, token, userId, input)

            // If no check matches, the flow completes without emitting.
            if (response is ApiResult.ApiResultSuccess) {
                emit(DataState.Success(response.data))
            }

            if (response is ApiErrorResult) {
                emit(DataState.ErrorCode(response.error.code.toString()))
            }

            if (response is ApiError) {
                emit(DataState.Error(response.exception))
            }
        }.flowOn(Dispatchers.IO)
    }
}
