package com.jalnoria.eber.refactor.modules.mobile_pay.domain.port

import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.data.models.BankAccountResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccountForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.GetUserSettingDetailForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobilePaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.SkipAutomaticPaymentForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Only verifyMobilePayment suspends; the other three can be called outside a coroutine. Every
 * result comes back as DataState inside Flow, so callers of any method read outcomes the same way.
 */
interface MobilePaymentRepository {
    fun skipAutomaticPayment(form: SkipAutomaticPaymentForm): Flow<DataState<SkipAutomaticPaymentResponse>>
    fun getUserSettingDetail(form: GetUserSettingDetailForm): Flow<DataState<GetUserSettingDetailResponse>>
    fun getAccountBank(form: BankAccountForm): Flow<DataState<BankAccountResponse>>
    suspend fun verifyMobilePayment(form: MobilePaymentForm): Flow<DataState<AddWalletWithPagoMovilResponse>>
}
