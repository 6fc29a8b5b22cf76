/*
 * Use case that passes the form unchanged to the repository and returns its flow as is, with no
 * mapping, caching or error handling of its own.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.domain.use_cases

import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.refactor.modules.settings_detail.domain.entity.SettingsDetailForm
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.GetSettingsDetailUseCase
import com.jalnoria.eber.refactor.modules.settings_detail.domain.port.SettingsRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetSettingsDetailUseCaseImpl(
	private val repository: SettingsRepository
) : GetSettingsDetailUseCase {

	/**
	 * Every DataState the repository emits, errors included, reaches the caller unaltered.
	 */
	override suspend fun invoke(
		form: SettingsDetailForm
	): Flow<DataState<SettingsDetailsResponse>> =
		repository.getSettingsDetail(form)
}
