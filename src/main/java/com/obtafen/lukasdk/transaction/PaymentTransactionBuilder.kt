/*
 * Runs a payment as a chain of steps that the request's bridge drives, and reports each step to
 * the progress callback. SETUP is reported at begin, and the request then starts at BEGIN. Before
 * each launch, the step waits on mPause, reports progress with the session id and asks the bridge
 * to run it. The response names the next step until FINISH_SUCCESS or FINISH_ERROR hands its
 * payload to a final callback. mPause is shared with mHandler, which sets and clears it.
 */
package com.obtafen.lukasdk.transaction

import androidx.lifecycle.LiveData
import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.exceptions.TransactionSetupFailedException
import com.obtafen.lukasdk.lifecycle.LinkedLiveData
import com.obtafen.lukasdk.lifecycle.LiveDatas
import com.obtafen.lukasdk.lifecycle.doOnNext
import com.obtafen.lukasdk.lifecycle.flatMap
import com.obtafen.lukasdk.lifecycle.once
import com.obtafen.lukasdk.lifecycle.single
import com.obtafen.lukasdk.lifecycle.whenCondition
import com.obtafen.lukasdk.services.luka.transaction.TransactionHandler

internal class PaymentTransactionBuilder(request: LiveData<LukaPaymentRequest?>) :
    TransactionBuilder<LukaPaymentRequest?, LukaTransactionProgress, LukaPaymentResult>(request) {

    private val mPause: LinkedLiveData<Boolean> = LiveDatas.from(false)
    /**
     * The first lambda pauses and the second resumes; the same handler goes out in every progress
     * report.
     */
    private val mHandler = TransactionHandler({
        mPause.value = true
    }, {
        mPause.value = false
    })

    override fun onBegin() {
        mOnProgress?.invoke(LukaTransactionProgress(LukaPaymentStep.SETUP, null, mHandler))
    }

    override fun onExecute(input: LukaPaymentRequest?) {
        if (input == null) mOnError?.invoke(TransactionSetupFailedException())
        else launchAction(LukaPaymentStep.BEGIN, input)
    }

    fun launchAction(action: LukaPaymentStep, request: LukaPaymentRequest?, payload: Any? = null) {
        if (request != null) {
            // Each step waits until the transaction is not paused before it is launched.
            mPause.whenCondition { !it }
                .single()
                .doOnNext {
                    mOnProgress?.invoke(
                        LukaTransactionProgress(
                            action,
                            request.mSession.id,
                            mHandler
                        )
                    )
                }
                .flatMap { mPause.whenCondition { !it }.single() }
                .flatMap { request.mBridge.launch(action, request, payload) }
                .once { response ->
                    when (response.action) {
                        // The bridge must put a LukaPaymentResult payload on FINISH_SUCCESS and a
                        // Throwable on FINISH_ERROR for these casts to hold.
                        LukaPaymentStep.FINISH_SUCCESS -> {
                            mOnSuccess?.invoke(response.payload as LukaPaymentResult)
                        }
                        LukaPaymentStep.FINISH_ERROR -> {
                            mOnError?.invoke(response.payload as Throwable)
                        }
                        else -> {
                            // Any other step recurses with the bridge's payload, so only a FINISH_
                            // step ends the chain.
                            launchAction(response.action, request, response.payload)
                        }
                    }
                }
        } else mOnError?.invoke(TransactionSetupFailedException())
    }
}
