/*
 * Adapts NearProviderApi to the data source contract by wrapping each API call in a flow that runs
 * on the IO dispatcher. Both methods share one shape: call the API once per collection, then emit
 * the success data, the error code as a string, or the exception.
 */
package com.jalnoria.eber.refactor.modules.near_provider.data.datasource

import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.ProviderListForm
import com.jalnoria.eber.refactor.modules.near_provider.data.api.NearProviderApi
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse
import com.jalnoria.eber.refactor.modules.near_provider.domain.entity.NearProviderForm
import com.jalnoria.eber.refactor.utils.DataState
import network.ApiErrorResult
import network.ApiError
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NearProviderDataSourceImpl(private val api: NearProviderApi): NearProviderDataSource {

    /**
     * The API call runs only when the flow is collected, and runs again on every new collection.
     */
    override fun getMainProviderList(input: ProviderListForm): Flow<DataState<ProviderDetailResponse>> = flow {
        val result = api.getMainProviderList(input)

        if (result is ApiResult.ApiResultSuccess) {
            emit(DataState.Success(result.data))
        }

        // The numeric error code is emitted as text, so a code of 404 becomes "404".
        if (result is ApiErrorResult) {
            emit(DataState.ErrorCode(result.error.code.toString()))
        }

        // A result that matches none of the three checks completes the flow without emitting
        // anything.
        if (result is ApiError) {
            emit(DataState.Error(result.exception))
        }

    }.flowOn(Dispatchers.IO)

    override fun getNearProviders(input: NearProviderForm): Flow<DataState<ProviderDetailResponse>> = flow {
        val result = api.getNearbyProviders(input)

        if (result is ApiResult.ApiResultSuccess) {
            emit(DataState.Success(result.data))
        }

        if (result is ApiErrorResult) {
            emit(DataState.ErrorCode(result.error.code.toString()))
        }

        if (result is ApiError) {
            emit(DataState.Error(result.exception))
        }

    }.flowOn(Dispatchers.IO)
}
