/*
 * Implements the user setting detail port by delegating to the injected repository and returning
 * its Flow directly.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases

import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.GetUserSettingDetailForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetUserSettingDetailUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state beyond the repository it wraps.
 */
class GetUserSettingDetailUseCaseImpl(private val repository: MobilePaymentRepository) :
    GetUserSettingDetailUseCase {

    /**
     * Marked suspend only because the port requires it; getUserSettingDetail on the repository is
     * an ordinary function, so nothing here actually suspends.
     */
    override suspend fun invoke(form: GetUserSettingDetailForm): Flow<DataState<GetUserSettingDetailResponse>> =
        repository.getUserSettingDetail(form)
}
