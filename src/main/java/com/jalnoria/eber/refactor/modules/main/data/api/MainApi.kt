package com.jalnoria.eber.refactor.modules.main.data.api

import com.jalnoria.eber.models.responsemodels.CountriesResponse
import gn.a_2
import retrofit2.http.Headers
import retrofit2.http.POST

interface MainApi {

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_country_city_list")
    suspend fun getCountries(

    ): a_2<CountriesResponse>
}
