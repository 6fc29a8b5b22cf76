/*
 * Retrofit interface with one suspending POST call that takes no body or parameters and returns an
 * ApiResult of CountriesResponse.
 */
package com.jalnoria.eber.refactor.modules.main.data.api

import com.jalnoria.eber.models.responsemodels.CountriesResponse
import network.ApiResult
import retrofit2.http.Headers
import retrofit2.http.POST

interface MainApi {

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_country_city_list")
    suspend fun getCountries(

    ): ApiResult<CountriesResponse>
}
