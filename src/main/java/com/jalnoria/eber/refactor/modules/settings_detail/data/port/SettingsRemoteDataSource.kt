/*
 * Fetches settings detail from the server for a form whose fields are already filled, returning
 * the outcome as an ApiResult.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.data.port

import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.refactor.modules.settings_detail.domain.entity.SettingsDetailForm
import network.ApiResult

interface SettingsRemoteDataSource {
    suspend fun getSettingsDetail(form: SettingsDetailForm): ApiResult<SettingsDetailsResponse>
}
