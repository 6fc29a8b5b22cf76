/*
 * Adapts MobilePaymentApi calls for the data layer. Three calls are exposed as cold flows that
 * send one request per collection on the IO dispatcher and emit a single DataState. That value is
 * ErrorCode with the server error code as text, Success with the body, or Error with the
 * exception. verifyMobilePayment differs and passes the raw ApiResult straight to the caller.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.datasources

import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.data.api.MobilePaymentApi
import com.jalnoria.eber.refactor.modules.mobile_pay.data.models.BankAccountResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentRemoteDataSource
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccountForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.GetUserSettingDetailForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobilePaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.SkipAutomaticPaymentForm
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.DataState.Error
import com.jalnoria.eber.refactor.utils.DataState.ErrorCode
import com.jalnoria.eber.refactor.utils.DataState.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import network.ApiResult.ApiResultSuccess

class MobilePaymentRemoteDataSourceImpl(
    private val api: MobilePaymentApi
) : MobilePaymentRemoteDataSource {

    /**
     * There is no mapping here: the caller handles the success, error and exception cases itself
     * and chooses which of the three headers to send.
     */
    override suspend fun verifyMobilePayment(
        authToken: String?,
        token: String?,
        userId: String?,
        form: MobilePaymentForm
    ): ApiResult<AddWalletWithPagoMovilResponse> {
        return api.verifyMobilePayment(authToken, token, userId, form)
    }

    override fun skipAutomaticPayment(form: SkipAutomaticPaymentForm): Flow<DataState<SkipAutomaticPaymentResponse>> =
        flow {
            // Nothing runs until the flow is collected, and each new collection sends a new
            // request. flowOn moves the request and the emission off the collector's dispatcher
            // onto IO.
            when (val response = api.skipAutomaticPayment(form)) {
                is ApiErrorResult -> emit(ErrorCode(response.error.code.toString()))
                is ApiResultSuccess -> emit(Success(response.data))
                is ApiError -> emit(Error(response.exception))
            }
        }.flowOn(Dispatchers.IO)

    override fun getUserSettingDetail(form: GetUserSettingDetailForm): Flow<DataState<GetUserSettingDetailResponse>> =
        flow {
            // This is mapped the same way as skipAutomaticPayment, with the numeric error code
            // turned into a string for ErrorCode.
            when (val response = api.getUserSettingDetail(form)) {
                is ApiErrorResult -> emit(ErrorCode(response.error.code.toString()))
                is ApiResultSuccess -> emit(Success(response.data))
                is ApiError -> emit(Error(response.exception))
            }
        }.flowOn(Dispatchers.IO)

    override fun getAccountBank(form: BankAccountForm): Flow<DataState<BankAccountResponse>> =
        flow {
            // The mapping is the same single request, so a collector sees one DataState and then
            // completion.
            when (val response = api.getBankAccount(form)) {
                is ApiErrorResult -> emit(ErrorCode(response.error.code.toString()))
                is ApiResultSuccess -> emit(Success(response.data))
                is ApiError -> emit(Error(response.exception))
            }
        }.flowOn(Dispatchers.IO)


}
