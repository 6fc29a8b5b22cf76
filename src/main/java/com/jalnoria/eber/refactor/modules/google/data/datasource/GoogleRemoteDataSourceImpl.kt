package com.jalnoria.eber.refactor.modules.google.data.datasource

import com.jalnoria.eber.refactor.modules.google.data.api.GoogleApi
import com.jalnoria.eber.refactor.utils.DataState

import okhttp3.ResponseBody

import gn.a_2
import gn.b_2
import gn.c_2

import java.util.HashMap

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow

class GoogleRemoteDataSourceImpl(private val api: GoogleApi) : GoogleRemoteDataSource {
    override fun getGeoCode(params: HashMap<String, String>): Flow<DataState<ResponseBody>> =
        flow {
            // Each response variant emits exactly one DataState. The error code is sent as text
            // and parsed back to Int in GeoCodeCollector.
            when (val response = api.getGoogleGeocode(params)) {
                is a_2.b_2 -> emit(DataState.Success(response.a()))
                is b_2 -> emit(DataState.ErrorCode(response.b().b().toString()))
                is c_2 -> emit(DataState.Error(response.a()))
            }
        }.A(Dispatchers.IO)
}
