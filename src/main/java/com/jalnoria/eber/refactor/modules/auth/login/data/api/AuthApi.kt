/*
 * Declares the Retrofit endpoints for login: encrypted sign-in, a check on whether a phone number
 * is registered, OTP validation, and a server health check. Every method is suspend and returns
 * ApiResult instead of a bare body. Paths are resolved against the Retrofit base URL.
 */
package com.jalnoria.eber.refactor.modules.auth.login.data.api

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import network.ApiResult
import com.jalnoria.eber.refactor.domain.model.api.EncryptRequestBody
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInRequestResponse
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeRequestData
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeResponseData
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyPhoneNumberRequestBody
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyPhoneNumberResponseBody
import com.jalnoria.eber.refactor.utils.base.ResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthApi {

    /**
     * Sign-in sends an EncryptRequestBody rather than plain fields, and its result is not wrapped
     * in ResponseData.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v2/auth/login-user ")
    suspend fun signUserIn(@Body baseRequestBody: EncryptRequestBody): ApiResult<SignInRequestResponse>


    /**
     * Unlike sign-in, the phone check and OTP check wrap their payloads in ResponseData.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v2/auth/check-registered")
    suspend fun verifyPhoneNumber(@Body baseRequestBody: VerifyPhoneNumberRequestBody): ApiResult<ResponseData<VerifyPhoneNumberResponseBody>>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("v2/otp/valid-otp")
    suspend fun verifyOTPCode(@Body requestBody: VerifyOTPCodeRequestData): ApiResult<ResponseData<VerifyOTPCodeResponseData>>

    /**
     * This GET sends no body and so sets no JSON Content-Type header, and it returns only an
     * IsSuccessResponse.
     */
    @GET("healthCheck")
    suspend fun checkServerStatus(): ApiResult<IsSuccessResponse>
}
