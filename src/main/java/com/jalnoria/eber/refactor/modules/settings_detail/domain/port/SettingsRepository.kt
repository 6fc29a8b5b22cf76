/*
 * Data-source port for settings details: an implementation decides how the form is sent and
 * reports each result as a DataState in a Flow.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.domain.port

import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.refactor.modules.settings_detail.domain.entity.SettingsDetailForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
	suspend fun getSettingsDetail(form: SettingsDetailForm): Flow<DataState<SettingsDetailsResponse>>
}
