/*
 * Declares the Retrofit calls for promo codes: both POST a PromoCodeForm as a UTF-8 JSON body, one
 * listing preapplied codes and one applying a code, with each result wrapped in ApiResult.
 */
package com.jalnoria.eber.refactor.modules.promo_code.data.api

import com.jalnoria.eber.models.responsemodels.PromoResponse
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeForm
import com.jalnoria.eber.refactor.modules.promo_code.domain.entity.PromoCodeListResponse

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import network.ApiResult

interface PromoCodeApi {
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("promocodes_preapplied")
    suspend fun getPromoCodes(@Body form: PromoCodeForm): ApiResult<PromoCodeListResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("apply_promo_code")
    suspend fun applyPromoCode(@Body form: PromoCodeForm): ApiResult<PromoResponse>
}
