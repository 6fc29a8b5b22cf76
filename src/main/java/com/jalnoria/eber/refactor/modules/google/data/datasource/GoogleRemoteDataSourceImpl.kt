package com.jalnoria.eber.refactor.modules.google.data.datasource

import com.jalnoria.eber.refactor.modules.google.data.api.GoogleApi
import com.jalnoria.eber.refactor.utils.DataState

import eu.e0_2

import gn.a_2
import gn.b_2
import gn.c_2

import java.util.HashMap

import jt.a1_2

import mt.f_2
import mt.A
import mt.x

class GoogleRemoteDataSourceImpl(private val api: GoogleApi) : GoogleRemoteDataSource {
    override fun getGeoCode(params: HashMap<String, String>): f_2<DataState<e0_2>> =
        x {
            // Each response variant emits exactly one DataState. The error code is sent as text
            // and parsed back to Int in GeoCodeCollector.
            when (val response = api.getGoogleGeocode(params)) {
                is a_2.b_2 -> emit(DataState.Success(response.a()))
                is b_2 -> emit(DataState.ErrorCode(response.b().b().toString()))
                is c_2 -> emit(DataState.Error(response.a()))
            }
        }.A(a1_2.b())
}
