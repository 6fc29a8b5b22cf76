/*
 * Declares the Retrofit endpoint that POSTs a SavedAddressForm as a JSON body to get_home_address
 * and returns the response wrapped in ApiResult. It is a suspend function, so it must be called
 * from a coroutine.
 */
package com.jalnoria.eber.refactor.modules.address.data.api

import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.modules.address.domain.entity.SavedAddressForm
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SavedAddressApi {

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_home_address")
    suspend fun getSaveAddress(@Body savedAddressForm: SavedAddressForm): ApiResult<out SaveAddressResponse>

}
