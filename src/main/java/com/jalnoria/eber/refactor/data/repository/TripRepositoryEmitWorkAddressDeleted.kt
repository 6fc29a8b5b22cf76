package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.FlowCollector
import network.ApiResult

suspend fun TripRepository.emitWorkAddressDeleted(
    collector: FlowCollector<DataState<IsSuccessResponse>>,
    result: ApiResult.ApiResultSuccess<IsSuccessResponse>,
) {
    // The saved work address is reset to blank and "0" first; Success is emitted after it.
    preferenceHelper.setWorkAddress("")
    preferenceHelper.setWorkLatitude("0")
    preferenceHelper.setWorkLongitude("0")
    collector.emit(DataState.Success(result.data))
}
