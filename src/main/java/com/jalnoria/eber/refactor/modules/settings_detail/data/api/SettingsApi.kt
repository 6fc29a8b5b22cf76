package com.jalnoria.eber.refactor.modules.settings_detail.data.api

import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.refactor.modules.settings_detail.domain.entity.SettingsDetailForm
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SettingsApi {
    /** The app settings for this user (the same endpoint the splash screen asks). */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("get_user_setting_detail")
    suspend fun getSettingsDetail(@Body form: SettingsDetailForm): ApiResult<SettingsDetailsResponse>
}
