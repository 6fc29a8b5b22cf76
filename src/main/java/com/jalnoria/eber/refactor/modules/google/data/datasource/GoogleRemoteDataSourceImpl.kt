/*
 * Turns one geocode call into one DataState: the body on success, the HTTP status as text on an
 * error response, or the exception on failure.
 */
package com.jalnoria.eber.refactor.modules.google.data.datasource

import com.jalnoria.eber.refactor.modules.google.data.api.GoogleApi
import com.jalnoria.eber.refactor.utils.DataState

import okhttp3.ResponseBody

import network.ApiError
import network.ApiErrorResult
import network.ApiResult

import java.util.HashMap

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow

class GoogleRemoteDataSourceImpl(private val api: GoogleApi) : GoogleRemoteDataSource {
    override fun getGeoCode(params: HashMap<String, String>): Flow<DataState<ResponseBody>> =
        flow {
            // Runs only when the flow is collected, once per collection, on the IO dispatcher,
            // while the collector keeps its own context. A 404 response becomes ErrorCode("404").
            when (val response = api.getGoogleGeocode(params)) {
                is ApiResult.ApiResultSuccess -> emit(DataState.Success(response.data))
                is ApiErrorResult -> emit(DataState.ErrorCode(response.response.code().toString()))
                is ApiError -> emit(DataState.Error(response.exception))
            }
        }.flowOn(Dispatchers.IO)
}
