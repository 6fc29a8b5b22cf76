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
import mt.f_2

/**
 * Only verifyMobilePayment suspends; the other three can be called outside a coroutine. Every
 * result comes back as DataState inside f_2, so callers of any method read outcomes the same way.
 */
interface MobilePaymentRepository {
    fun skipAutomaticPayment(form: SkipAutomaticPaymentForm): f_2<DataState<SkipAutomaticPaymentResponse>>
    fun getUserSettingDetail(form: GetUserSettingDetailForm): f_2<DataState<GetUserSettingDetailResponse>>
    fun getAccountBank(form: BankAccountForm): f_2<DataState<BankAccountResponse>>
    suspend fun verifyMobilePayment(form: MobilePaymentForm): f_2<DataState<AddWalletWithPagoMovilResponse>>
}
