package com.jalnoria.eber.refactor.modules.google.data.api

import cz.f_2
import cz.u_2

import okhttp3.ResponseBody

import gn.a_2

/**
 * The path has no leading slash, so it resolves against the Retrofit base URL.
 */
interface GoogleApi {
    @f_2("api/geocode/json")
    suspend fun getGoogleGeocode(@u_2 params: Map<String, String>): a_2<ResponseBody>
}
