/*
 * Declares the settings-detail fetch as a suspend operator invoke, so callers can write
 * useCase(form) and collect a Flow of DataState-wrapped responses.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.domain.port

import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.refactor.modules.settings_detail.domain.entity.SettingsDetailForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface GetSettingsDetailUseCase {
	suspend operator fun invoke(form: SettingsDetailForm): Flow<DataState<SettingsDetailsResponse>>
}
