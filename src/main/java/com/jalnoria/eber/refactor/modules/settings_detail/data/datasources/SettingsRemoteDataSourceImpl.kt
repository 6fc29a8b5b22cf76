/*
 * Forwards the settings form to the Retrofit SettingsApi and returns its ApiResult as is, so
 * failure handling belongs to ApiResult and its callers; nothing is mapped or cached here.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.data.datasources

import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.refactor.modules.settings_detail.data.api.SettingsApi
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsRemoteDataSource
import com.jalnoria.eber.refactor.modules.settings_detail.domain.entity.SettingsDetailForm
import network.ApiResult

class SettingsRemoteDataSourceImpl(private val api: SettingsApi) : SettingsRemoteDataSource {
    override suspend fun getSettingsDetail(form: SettingsDetailForm): ApiResult<SettingsDetailsResponse> =
        api.getSettingsDetail(form)
}
