package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases

import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.GetUserSettingDetailForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetUserSettingDetailUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository
import com.jalnoria.eber.refactor.utils.DataState
import mt.f_2

class GetUserSettingDetailUseCaseImpl(private val repository: MobilePaymentRepository) :
    GetUserSettingDetailUseCase {

    /**
     * Adds no logic; suspend only because the port declares it, since
     * repository.getUserSettingDetail does not suspend. Removing suspend would break the override.
     */
    override suspend fun invoke(form: GetUserSettingDetailForm): f_2<DataState<GetUserSettingDetailResponse>> =
        repository.getUserSettingDetail(form)
}
