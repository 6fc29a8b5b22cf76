/*
 * Forwards a successful vehicle-type API result to a flow collector as DataState.Success; unlike
 * the address emitters, it stores nothing locally.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResult

internal suspend fun emitVehicleTypesSuccess(
    collector: FlowCollector<DataState<TypesResponse>>,
    result: ApiResult.ApiResultSuccess<TypesResponse>,
) {
    collector.emit(DataState.Success(result.data))
}
