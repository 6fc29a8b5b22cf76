/*
 * Port for fetching user setting details, reporting the outcome as a Flow of DataState.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.port

import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.GetUserSettingDetailForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface GetUserSettingDetailUseCase {
    /**
     * Declared suspend, so it can only be invoked from a coroutine or another suspend function.
     */
    suspend operator fun invoke(form: GetUserSettingDetailForm): Flow<DataState<GetUserSettingDetailResponse>>
}
