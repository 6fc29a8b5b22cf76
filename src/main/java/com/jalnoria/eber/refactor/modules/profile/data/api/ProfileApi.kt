/*
 * Retrofit declaration of the profile update. It sends the user's fields as a multipart POST to
 * "userupdate" and returns the parsed UserDataResponse wrapped in an ApiResult.
 */
package com.jalnoria.eber.refactor.modules.profile.data.api

import com.jalnoria.eber.models.responsemodels.UserDataResponse
import network.ApiResult
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ProfileApi {
    /**
     * Each String goes out as its own named form part, and the server matches fields by these
     * names, not by parameter order. Retrofit skips a null provider_image part, so a call without
     * an image still sends every text field.
     */
    @Multipart
    @POST("userupdate")
    suspend fun updateProfile(@Part provider_image: MultipartBody.Part?,
                              @Part ("old_password") old_password: String ,
                              @Part ("first_name") first_name: String ,
                              @Part ("last_name") last_name: String ,
                              @Part ("new_password") new_password: String ,
                              @Part ("phone") phone: String ,
                              @Part ("email") email: String ,
                              @Part ("country_phone_code") country_phone_code: String ,
                              @Part ("city") city: String ,
                              @Part ("user_id") user_id: String,
                              @Part ("token") token: String
    ): ApiResult<UserDataResponse>
}
