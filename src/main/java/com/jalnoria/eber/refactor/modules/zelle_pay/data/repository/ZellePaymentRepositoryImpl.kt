/*
 * Verifies a Zelle payment and applies its effect to the current trip and the stored wallet.
 * verifyZellePayment returns a cold flow: on collection it fills in the form's credentials, runs
 * the remote call through runRemoteApiCall, and on success adjusts CurrentTrip's fares and the
 * wallet before emitting the response data.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.data.repository

import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentLocalDataSource
import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentRemoteDataSource
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleApiResponse
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.entity.ZelleForm
import com.jalnoria.eber.refactor.modules.zelle_pay.domain.port.ZellePaymentRepository
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ZellePaymentRepositoryImpl(
    private val localDataSource: ZellePaymentLocalDataSource,
    private val remoteDataSource: ZellePaymentRemoteDataSource
) : ZellePaymentRepository {
    override suspend fun verifyZellePayment(form: ZelleForm): Flow<DataState<ZelleApiResponse>> =
        flow {
            // Credentials from local storage overwrite any userId and token the caller put on the
            // form.
            form.userId = localDataSource.getUserId()
            form.token = localDataSource.getSessionToken()
            runRemoteApiCall(
                apiCall = { remoteDataSource.verifyZellePayment(form = form) },
                onSuccess = { response ->
                    CurrentTrip.getInstance().apply {
                        // Both success and error code 2007 deduct the paid amount from the
                        // remaining fare; for example, 50 after wallet minus 20 paid leaves 30.
                        if (response.data.success || response.data.errorCode == 2007)
                            estimatedFareAfterWallet= estimatedFareAfterWallet - form.amount
                    }
                    localDataSource.setEstWalletAmount()
                    if (response.data.success) {
                        // The estimate was copied from the wallet before this update, so it keeps
                        // the old balance. Example: wallet 5, amount 20 and trip_amount 15 give
                        // 10.
                        form.trip_amount?.let {
                            localDataSource.addToWalletAmountAfterTrip(
                                form.amount,
                                it
                            )
                        } ?: localDataSource.addToWalletAmount(form.amount)
                    } else {
                        if (response.data.errorCode == 2007) {
                            localDataSource.addToWalletAmount(form.amount)
                        }
                    }
                    // Rescale the bolivares estimate to the updated fare after wallet
                    CurrentTrip.getInstance().apply {
                        // Example: bolivares total 3600, fare total 100 and fare after wallet 30
                        // give 1080.
                        estimatedBolivaresFareAfterWallet =
                            estimatedBolivaresFareTotal / estimatedFareTotal * estimatedFareAfterWallet
                    }
                    emit(DataState.Success(response.data))
                }
            )
        }
}
