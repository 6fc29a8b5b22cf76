package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.ETAResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResult

/**
 * Accepts only ApiResult.ApiResultSuccess, so errors must be handled before this emit.
 */
suspend fun FlowCollector<DataState<ETAResponse>>.emitFareEstimate(result: ApiResult.ApiResultSuccess<ETAResponse>) {
    emit(DataState.Success(result.data))
}
