/*
 * Declares the Retrofit endpoints that the sign-up flow calls: a check on whether a user is
 * already registered, the registration itself, and the city list. Every method is a suspend POST
 * that sends JSON and returns its parsed reply inside ApiResult, so callers must run it from a
 * coroutine.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.data.api

import com.jalnoria.eber.refactor.domain.model.api.EncryptRequestBody
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.CityResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.SignUpResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberRequestData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberResponseData
import com.jalnoria.eber.refactor.utils.base.ResponseData
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Header
import retrofit2.http.Headers

interface SignUpApi {

    @POST("check_user_registered")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun verifyUserRegister(
        @Body body: VerifyPhoneNumberRequestData?
    ): ApiResult<ResponseData<VerifyPhoneNumberResponseData>>

    /**
     * The body is an EncryptRequestBody rather than SignUpRequestData, so the caller builds it
     * before this call. The OTP token goes in the x-token-otp header, and Retrofit leaves that
     * header off when the value is null.
     */
    @POST("v2/auth/register-user")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun signUp(
        @Body body: EncryptRequestBody?,
        @Header("x-token-otp") xTokenOtp: String?
    ): ApiResult<ResponseData<SignUpResponseData>>

    /**
     * No body is sent. Unlike the other two endpoints, the reply is CityResponseData itself and is
     * not wrapped in ResponseData.
     */
    @POST("get_all_city_list")
    @Headers("Content-Type:application/json;charset=UTF-8")
    suspend fun getAllCities(): ApiResult<CityResponseData>

}
