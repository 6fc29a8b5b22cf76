/*
 * Retrofit declaration of the Zelle payment verification request: the form is serialized as the
 * JSON body of a POST to zelle_payment, and the reply comes back wrapped in ApiResult.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.data.api

import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import retrofit2.http.Headers
import retrofit2.http.POST
import network.ApiResult

interface ZellePaymentApi {
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("zelle_payment")
    suspend fun verifyZellePayment(@retrofit2.http.Body form: ZelleForm): ApiResult<ZelleApiResponse>
}
