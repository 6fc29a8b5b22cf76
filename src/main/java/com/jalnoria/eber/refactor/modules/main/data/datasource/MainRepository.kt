/*
 * Wraps MainApi in a repository whose getCountries runs the POST call on the IO dispatcher and
 * exposes the outcome as a cold flow of DataState.
 */
package com.jalnoria.eber.refactor.modules.main.data.datasource

import com.jalnoria.eber.models.responsemodels.CountriesResponse
import com.jalnoria.eber.refactor.modules.main.data.api.MainApi
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MainRepository(private val mainApi: MainApi) {


    suspend fun getCountries(): Flow<DataState<CountriesResponse>> = flow {
        // On success the data field of the value handed to onSuccess is emitted as
        // DataState.Success; any other outcome is left to runRemoteApiCall.
        runRemoteApiCall(onSuccess = { data ->
            emit(DataState.Success(data.data))
        }, apiCall = { mainApi.getCountries() })
    }.flowOn(Dispatchers.IO)

}
