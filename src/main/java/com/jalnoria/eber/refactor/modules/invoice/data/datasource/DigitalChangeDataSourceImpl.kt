/*
 * Asks the backend whether digital change is active for the current session and trip. Each
 * collection reads the token, user id and trip id from LocalDataSource and makes one suspend call
 * through IsDigitalChangeActiveApi. The ApiResult is then mapped into exactly one DataState
 * emission.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.digitalchange.data.IsDigitalChangeResponse
import com.jalnoria.eber.refactor.modules.invoice.data.api.IsDigitalChangeActiveApi
import com.jalnoria.eber.refactor.modules.invoice.domain.entity.IsDigitalChangeData
import com.jalnoria.eber.refactor.utils.DataState
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DigitalChangeDataSourceImpl(
    private val localDataSource: LocalDataSource,
    private val api: IsDigitalChangeActiveApi
) : DigitalChangeDataSource {

    override fun isDigitalChangeActive(): Flow<DataState<IsDigitalChangeResponse>> {
        // The flow is cold, so nothing is read or sent until collection, and every collection
        // repeats the request. The flowOn below moves this whole block, including the local reads
        // and the call, onto Dispatchers.IO.
        return flow {
            val response = api.isDigitalChangeActive(
                IsDigitalChangeData(
                    localDataSource.getToken(),
                    localDataSource.getUserId(),
                    localDataSource.getTripId()
                )
            )

            // An ApiError becomes Error carrying its exception. An ApiErrorResult becomes
            // ErrorCode with the code as text, so a code 404 becomes "404". A success becomes
            // Success with the payload.
            when (response) {
                is ApiError -> emit(DataState.Error(response.exception))
                is ApiErrorResult -> emit(DataState.ErrorCode(response.error.code.toString()))
                is ApiResult.ApiResultSuccess -> emit(DataState.Success(response.data))
            }
        }.flowOn(Dispatchers.IO)
    }
}
