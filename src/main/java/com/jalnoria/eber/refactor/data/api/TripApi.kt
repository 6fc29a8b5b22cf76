/*
 * Defines the JSON content-type header that the API interfaces in this package attach through
 * @Headers, plus Retrofit endpoints used when setting up a trip: vehicle types, fare estimate,
 * saving and deleting saved addresses, and sending a typed address. Every call suspends and
 * returns an ApiResult.
 */
package com.jalnoria.eber.refactor.data.api

import com.jalnoria.eber.models.responsemodels.ETAResponse
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.responsemodels.TypesResponse
import com.jalnoria.eber.refactor.domain.model.api.TypeListBody
import com.jalnoria.eber.refactor.modules.destination_selection.data.models.UserTypedAddressResponse
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.DeleteAddressBody
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.FareEstimateBody
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.SaveAddressBody
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.UserTypedAddressForm
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

const val HEADERS = "Content-Type:application/json;charset=UTF-8"
const val USER_TYPED_ADDRESS = "user-typed-address"


/**
 * API interface for trip-related operations
 */
interface TripApi {
    @Headers(HEADERS)
    @POST("typelist_selectedcountrycity")
    suspend fun getVehicleTypes(@Body body: TypeListBody): ApiResult<TypesResponse>

    @POST("getfareestimate")
    suspend fun getFareEstimate(@Body body: FareEstimateBody): ApiResult<ETAResponse>

    @Headers(HEADERS)
    @POST("set_home_address")
    suspend fun saveAddress(@Body body: SaveAddressBody): ApiResult<IsSuccessResponse>

    /**
     * Uses the same set_home_address path as saveAddress; only the body type differs between
     * saving and deleting.
     */
    @Headers(HEADERS)
    @POST("set_home_address")
    suspend fun deleteAddress(@Body body: DeleteAddressBody): ApiResult<IsSuccessResponse>

    @Headers(HEADERS)
    @POST("user-typed-address")
    suspend fun userTypedAddress(@Body body: UserTypedAddressForm): ApiResult<UserTypedAddressResponse>
}
