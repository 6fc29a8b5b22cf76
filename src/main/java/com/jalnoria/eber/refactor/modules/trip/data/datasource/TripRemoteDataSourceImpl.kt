/*
 * Turns three trip API calls into cold Flows that make the call once collected and emit the
 * outcome as a DataState. All three methods map results the same way: a success carries the
 * response data, an ApiErrorResult becomes ErrorCode holding its numeric code as text, and an
 * ApiError passes its exception on as Error. The injected api is the only state they share.
 */
package com.jalnoria.eber.refactor.modules.trip.data.datasource

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.modules.trip.data.api.TripApi
import com.jalnoria.eber.refactor.modules.trip.data.model.WaitingTripResponse
import com.jalnoria.eber.refactor.modules.trip.domain.entity.AnswerTripForm
import com.jalnoria.eber.refactor.modules.trip.domain.entity.BaseForm
import com.jalnoria.eber.refactor.modules.trip.domain.entity.CorporateRequestForm
import com.jalnoria.eber.refactor.utils.DataState

import network.ApiError
import network.ApiErrorResult
import network.ApiResult

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TripRemoteDataSourceImpl(private val api: TripApi) : TripRemoteDataSource {

    /**
     * Nothing is sent until the flow is collected, and each new collection calls the API again.
     */
    override fun answerTrip(answerTripForm: AnswerTripForm):
        Flow<DataState<IsSuccessResponse>> = flow {
        // The flowOn(Dispatchers.IO) after this block runs the call on the IO dispatcher, while
        // the collector keeps its own context.
        when (val result = api.getUserRespondTrip(answerTripForm)) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(result.data))
            is ApiErrorResult -> emit(DataState.ErrorCode(result.error.code.toString()))
            is ApiError -> emit(DataState.Error(result.exception))
        }
    }.flowOn(Dispatchers.IO)

    override fun getPendingTrips(baseForm: BaseForm):
        Flow<DataState<WaitingTripResponse>> = flow {
        when (val result = api.getPendingTrips(baseForm)) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(result.data))
            is ApiErrorResult -> emit(DataState.ErrorCode(result.error.code.toString()))
            is ApiError -> emit(DataState.Error(result.exception))
        }
    }.flowOn(Dispatchers.IO)

    override fun respondCorporateRequest(corporateRequestForm: CorporateRequestForm):
        Flow<DataState<IsSuccessResponse>> = flow {
        // Same mapping as answerTrip.
        when (val result = api.respondCorporateRequest(corporateRequestForm)) {
            is ApiResult.ApiResultSuccess -> emit(DataState.Success(result.data))
            is ApiErrorResult -> emit(DataState.ErrorCode(result.error.code.toString()))
            is ApiError -> emit(DataState.Error(result.exception))
        }
    }.flowOn(Dispatchers.IO)
}
