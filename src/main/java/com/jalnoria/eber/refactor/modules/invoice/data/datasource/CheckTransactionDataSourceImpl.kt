/*
 * Checks the Luka payment transaction for the stored trip and exposes the result as a flow. Inside
 * the lukaFlow block, the LukaApi callback builder starts the request and executes it against the
 * lifecycle owner. Its callbacks complete one of two deferreds, and a select then waits on those
 * deferreds and forwards only a success to the producer.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import android.util.Log
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.data.lifecycle.LukaFlow
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.transaction.LukaPaymentResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.selects.select

class CheckTransactionDataSourceImpl(
    private val localDataSource: LocalDataSource,
    private val api: LukaApi,
    private val owner: LukaLifecycleComponent,
    private val lukaFlow: LukaFlow
) : CheckTransactionDataSource {
    override fun checkTransaction(): Flow<LukaState<LukaPaymentResult>> {
        // Runs as soon as checkTransaction is called, before any collection, so the stored trace
        // id is reset even if the returned flow is never collected.
        localDataSource.setLukaTraceId("")
        return lukaFlow { producer, onSuccess, onFailure, onError ->
            api.checkTransaction(localDataSource.getTripId())
                .onSuccess { result: LukaPaymentResult ->
                    Log.d("LukaTransaction", "checkLukaTransaction (success): $result")
                    // Only a not yet charged result completes the success deferred
                    if (!result.charged) {
                        onSuccess.complete(result)
                    }
                    Log.d("LukaTransaction", "checkLukaTransaction (success): ${result.charged}")
                }.onError {
                    // Any SDK error completes onError, which lets the select below finish without
                    // sending anything to the producer.
                    onError.complete(true)
                }
                .execute(owner)
            // Suspends until the callback above completes onSuccess or onError; only onSuccess
            // sends Success.
            select<Unit> {
                onSuccess.onAwait { producer.send(LukaState.Success(it)) }
                onError.onAwait {}
            }
        }


    }
}
