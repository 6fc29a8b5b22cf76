package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.refactor.modules.destination_selection.data.models.PeliasResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResult

/**
 * Takes only ApiResult.ApiResultSuccess, so error results never reach this emit.
 */
suspend fun FlowCollector<DataState<PeliasResponse>>.emitPredictions(
    result: ApiResult.ApiResultSuccess<PeliasResponse>
) {
    emit(DataState.Success(result.data))
}
