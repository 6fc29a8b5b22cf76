/*
 * Declares the remote calls for mobile payment. The settings, skip and bank account calls each
 * take a form and return a Flow of DataState. Payment verification is instead a suspend call that
 * returns a raw ApiResult, which the caller must wrap itself.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.ports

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
import network.ApiResult

interface MobilePaymentRemoteDataSource {

    fun getUserSettingDetail(form: GetUserSettingDetailForm): Flow<DataState<GetUserSettingDetailResponse>>

    fun skipAutomaticPayment(form: SkipAutomaticPaymentForm): Flow<DataState<SkipAutomaticPaymentResponse>>

    /**
     * Callers pass either jwtToken alone or token together with userId. Each credential defaults
     * to null, so an omitted one is simply absent.
     */
    suspend fun verifyMobilePayment(
        jwtToken: String? = null,
        token: String? = null,
        userId: String? = null,
        form: MobilePaymentForm,
    ): ApiResult<AddWalletWithPagoMovilResponse>

    fun getAccountBank(form: BankAccountForm): Flow<DataState<BankAccountResponse>>

}
