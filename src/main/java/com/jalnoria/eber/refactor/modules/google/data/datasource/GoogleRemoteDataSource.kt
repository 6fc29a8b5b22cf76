package com.jalnoria.eber.refactor.modules.google.data.datasource

import com.jalnoria.eber.refactor.utils.DataState

import eu.e0_2

import java.util.HashMap

import mt.f_2

interface GoogleRemoteDataSource {
    /**
     * Params are the query pairs built by GetGoogleGeoCodeUseCase: latlng and key.
     */
    fun getGeoCode(params: HashMap<String, String>): f_2<DataState<e0_2>>
}
