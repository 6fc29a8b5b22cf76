/*
 * Charges a credit card through the Luka SDK and exposes the outcome as a flow.
 * createPaymentRequest builds the card-payment parameters and hands a block to lukaFlow. That
 * block registers success, error and progress callbacks on the SDK request, executes it against
 * the lifecycle owner, then waits for whichever outcome completes first. Along the way, the BEGIN
 * progress step saves the SDK trace id into local storage, which InvoiceSubmitDataSourceImpl
 * clears on each submit.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import android.util.Log

import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.data.lifecycle.LukaFlow
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.LukaCurrency
import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.transaction.LukaCardPaymentParams
import com.obtafen.lukasdk.transaction.LukaPaymentResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.selects.select

class PaymentRequestDataSourceImpl(
    private val localDataSource: LocalDataSource,
    private val api: LukaApi,
    private val owner: LukaLifecycleComponent,
    private val lukaFlow: LukaFlow
) : PaymentRequestDataSource {
    /**
     * Log tag shared by all progress messages below.
     */
    val TAG = "LukaTransaction"

    override fun createPaymentRequest(creditCard: CreditCard,amount:Double): Flow<LukaState<LukaPaymentResult?>> {
        // The parameters are built when the method is called, not when the flow is collected. The
        // customer id, email and trip id are read from local storage at that moment, the trip id
        // serves as the custom trace id, and the currency is fixed to USD.
        val request = LukaCardPaymentParams(
            lukaCustomerId = localDataSource.getLukaCostumerId(),
            card = creditCard,
            amount = amount,
            currency= LukaCurrency.USD,
            email = localDataSource.getEmail(),
            customTraceId = localDataSource.getTripId()
        )
        // The callbacks complete result or error, and the select below awaits both, so each one
        // acts as a one-shot deferred shared between the SDK callbacks and the waiting code.
        return lukaFlow { channel, result, progress, error ->
            api.createPaymentRequest(request).onSuccess {
                // A null success value also completes result, so the await below always resumes.
                result.complete(it)
            }.onError {
                error.complete(it)
            }.onProgress { (step, traceId) ->
                when (step) {
                    // Every step other than BEGIN only writes a log line.
                    LukaPaymentStep.SETUP -> {
                        Log.i(TAG, "Payment process setup started." + traceId)
                    }
                    LukaPaymentStep.BEGIN -> {
                        // This is the only step with a side effect: it keeps the SDK trace id so
                        // it can be read later.
                        localDataSource.setLukaTraceId(traceId)
                        Log.i(TAG, "Payment process begins" + traceId)
                    }
                    LukaPaymentStep.PREPARE -> {
                        Log.i(TAG, "Payment process prepare" + traceId)
                    }
                    LukaPaymentStep.CHARGE -> {
                        Log.i(TAG, "Payment process cahrge" + traceId)
                    }
                    LukaPaymentStep.FINISH_SUCCESS -> {
                        Log.i(TAG, "Payment process finish success" + traceId)
                    }
                    LukaPaymentStep.FINISH_ERROR -> {
                        Log.i(TAG, "Payment process finish error" + traceId)
                    }
                }
            }.execute(owner)
            // Suspends until a payment result or an error arrives; only a result sends Success.
            select<Unit> {
                result.onAwait { channel.send(LukaState.Success(it)) }
                error.onAwait {}
            }
        }
        }

}
