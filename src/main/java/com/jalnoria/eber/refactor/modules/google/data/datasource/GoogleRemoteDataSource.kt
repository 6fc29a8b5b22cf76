/*
 * Exposes geocode fetching as a cold Flow of DataState that wraps the raw response body.
 */
package com.jalnoria.eber.refactor.modules.google.data.datasource

import com.jalnoria.eber.refactor.utils.DataState

import okhttp3.ResponseBody

import java.util.HashMap

import kotlinx.coroutines.flow.Flow

interface GoogleRemoteDataSource {
    fun getGeoCode(params: HashMap<String, String>): Flow<DataState<ResponseBody>>
}
