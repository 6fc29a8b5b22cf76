/*
 * Declares two suspend Retrofit calls for user authentication: a GET of a user's details by
 * user_id, and a multipart POST sending a selfie, an identification image and user_id and
 * user_cedula fields. Both take the full Authorization header value and wrap the body in
 * ApiResult.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.data.api

import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import okhttp3.MultipartBody

import network.ApiResult

interface AuthenticationApi {
    @GET("user_authentication/get_user_authentication_details")
    suspend fun getAuthenticationDetails(
        @Header("Authorization") token: String,
        @Query("user_id") userId: String,
    ): ApiResult<AuthenticationResponse>

    @POST("user_authentication/submit_user_authentication_request")
    @Multipart
    suspend fun uploadDocuments(
        @Header("Authorization") token: String,
        @Part selfie: MultipartBody.Part,
        @Part identification: MultipartBody.Part,
        @Part("user_id") userId: String,
        @Part("user_cedula") userDocument: String,
    ): ApiResult<AuthenticationResponse>
}
