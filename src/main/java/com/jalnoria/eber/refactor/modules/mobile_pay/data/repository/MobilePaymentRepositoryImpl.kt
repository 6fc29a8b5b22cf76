/*
 * Implements the mobile payment repository by copying stored credentials onto request forms and
 * passing them to the remote source. The settings, skip and bank account calls set userId and
 * token on the caller's own form object, changing it in place, then return the remote flow as is.
 * Payment verification builds its own flow instead. It picks JWT or legacy credentials, turns
 * success and error bodies into DataState values, and saves new wallet balances locally.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.repository

import com.jalnoria.eber.models.responsemodels.AddWalletWithPagoMovilResponse
import com.jalnoria.eber.models.responsemodels.GetUserSettingDetailResponse
import com.jalnoria.eber.models.responsemodels.SkipAutomaticPaymentResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.data.models.BankAccountResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentLocalDataSource
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentRemoteDataSource
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccountForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.GetUserSettingDetailForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.MobilePaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.SkipAutomaticPaymentForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MobilePaymentRepositoryImpl(
    private val localDataSource: MobilePaymentLocalDataSource,
    private val remoteDataSource: MobilePaymentRemoteDataSource,
) : MobilePaymentRepository {
    override fun getUserSettingDetail(form: GetUserSettingDetailForm): Flow<DataState<GetUserSettingDetailResponse>> {
        form.userId = localDataSource.userId
        form.token = localDataSource.token
        return remoteDataSource.getUserSettingDetail(form)
    }

    override fun skipAutomaticPayment(form: SkipAutomaticPaymentForm): Flow<DataState<SkipAutomaticPaymentResponse>> {
        form.userId = localDataSource.userId
        form.token = localDataSource.token
        return remoteDataSource.skipAutomaticPayment(form)
    }

    /**
     * Nothing runs until the flow is collected, and each collection reads the JWT again and
     * repeats the remote call.
     */
    override suspend fun verifyMobilePayment(form: MobilePaymentForm): Flow<DataState<AddWalletWithPagoMovilResponse>> {
        return flow {
            val jwtToken = localDataSource.getJWTSessionToken()
            runRemoteApiCall(
                flow = this,
                onSuccess = { result ->
                    emit(DataState.Success(result.data))
                    result.data.let { response ->
                        if (response.walletAmount != null && response.estWalletPayment != null) {
                            // Runs only when walletAmount and estWalletPayment are both non-null,
                            // and only after the Success value has been emitted.
                            localDataSource.updateWallet(
                                walletBalanceUSD = response.totalWaletAmount,
                                walletBalanceBS = response.estWalletPayment,
                                walletCurrencyCode = response.walletAmountBs
                            )
                        }
                    }
                },
                onError = { error ->
                    val errorResponse = runCatching {
                        // The error body is parsed as the same response type. A missing or
                        // unparsable body yields null instead of throwing.
                        Gson().fromJson((error.body)?.string(), AddWalletWithPagoMovilResponse::class.java)
                    }.getOrNull()
                    if (errorResponse != null && errorResponse.errorCode == 707) {
                        // Error code 707 carries a wallet amount, which is passed on in place of a
                        // code.
                        emit(DataState.OtherError(errorResponse.walletAmount))
                    } else {
                        // When parsing failed, the safe call gives null and toString turns it into
                        // the string "null".
                        emit(DataState.ErrorCode(errorResponse?.errorCode.toString()))
                    }
                },
                call = {
                    if (jwtToken.isNullOrEmpty()) {
                        // A null or empty JWT falls back to the session token plus the user id.
                        remoteDataSource.verifyMobilePayment(
                            token = localDataSource.token,
                            userId = localDataSource.userId,
                            form = form
                        )
                    } else {
                        // For example, a stored JWT of abc is sent as Bearer abc, with token and
                        // userId left null.
                        remoteDataSource.verifyMobilePayment(
                            jwtToken = "Bearer $jwtToken", form = form
                        )
                    }
                })
        }
    }

    override fun getAccountBank(form: BankAccountForm): Flow<DataState<BankAccountResponse>> {
        form.userId = localDataSource.userId
        form.token = localDataSource.token
        return remoteDataSource.getAccountBank(form)
    }
}
