/*
 * Builds the reverse-geocode query parameters from a coordinate pair and the stored server key,
 * then passes them to the remote data source.
 */
package com.jalnoria.eber.refactor.modules.google.domain.use_cases

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.google.data.datasource.GoogleRemoteDataSource
import com.jalnoria.eber.refactor.modules.google.domain.entity.GeoCodeInput
import com.jalnoria.eber.refactor.utils.DataState

import okhttp3.ResponseBody

import java.util.HashMap

import kotlinx.coroutines.flow.Flow

class GetGoogleGeoCodeUseCase constructor(
    private val googleRemoteDataSource: GoogleRemoteDataSource,
    private val localDataSource: LocalDataSource
) {
    operator fun invoke(input: GeoCodeInput): Flow<DataState<ResponseBody>> {
        var params = HashMap<String, String>()
        // Latitude comes first, then longitude. For example, 12.5 and 77.25 give "12.5,77.25".
        params["latlng"] = "${input.latitude},${input.longitude}"
        // The key is read on every invocation, so a changed key applies to the next call.
        params["key"] = localDataSource.getGoogleServerKey()
        return googleRemoteDataSource.getGeoCode(params)
    }
}
