package com.jalnoria.eber.refactor.modules.payment_methods.data.repository

import com.jalnoria.eber.models.responsemodels.GetTripEstimateResponse
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodDataSource
import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository
import com.jalnoria.eber.refactor.modules.payment_methods.domain.entity.TripEstimateForm
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.jalnoria.eber.refactor.utils.DataState
import com.obtafen.lukasdk.Luka
import com.obtafen.lukasdk.bridge.LukaPaymentStep
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import com.obtafen.lukasdk.transaction.LukaPaymentResult

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import kotlinx.coroutines.channels.ProducerScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class PaymentMethodRepositoryImpl(
    private val dataSource: PaymentMethodDataSource,
) : PaymentMethodRepository {

    private val lukaLifecycleComponent = LukaLifecycleComponent()

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override suspend fun getNearByDriverPos(serviceTypeId: String): Flow<DataState<Boolean>> {
        return dataSource.remote.getNearByDriverForPos(serviceTypeId)
    }

    override suspend fun getTripEstimate(form: TripEstimateForm): Flow<DataState<GetTripEstimateResponse?>> {
        return dataSource.remote.getTripEstimate(form)
    }

    override fun addCustomerCard(): Flow<LukaState<LukaPaymentResult>> {
        return lukaFlow { lukaChannel, resultDeferred, loadingDeferred, errorDeferred ->
            Luka.api()
                .addCustomerCardRequest(
                    dataSource.local.userEmail,
                    dataSource.local.lukaCustomerId
                )
                .onProgress {
                    when (it.action) {
                        LukaPaymentStep.SETUP -> {
                            // A deferred completes only once, so repeated SETUP steps emit Loading
                            // a single time.
                            loadingDeferred.complete(true)
                        }

                        else -> {}
                    }
                }
                .onSuccess {
                    // A success without a customer id is reported as an error.
                    it.lukaCustomerId?.let { lukaCustomerId ->
                        dataSource.local.putLukaCustomerId(lukaCustomerId)
                        // The id is stored before completing, so code reacting to Success reads
                        // the new id locally.
                        resultDeferred.complete(it)
                    } ?: run {
                        errorDeferred.complete(true)
                        resultDeferred.cancel()
                    }
                }
                .onError {
                    errorDeferred.complete(true)
                    resultDeferred.cancel()
                }
                .execute(lukaLifecycleComponent)

            // Suspends until onSuccess completes the result or the error path cancels it, so
            // Error is not followed by Success.
            resultDeferred.join()
            if (!resultDeferred.isCancelled) lukaChannel.send(LukaState.Success(resultDeferred.await()))
        }
    }

    override fun getLukaCards(): Flow<LukaState<List<CreditCard>>> {
        return lukaFlow { lukaChannel, resultDeferred, _, errorDeferred ->
            Luka.api()
                .indexCustomerCardsRequest(dataSource.local.lukaCustomerId)
                .onSuccess { resultDeferred.complete(it) }
                .onError {
                    errorDeferred.complete(true)
                    resultDeferred.cancel()
                }
                .execute(lukaLifecycleComponent)

            // Loading is never completed here; an error cancels the result, so Success is not sent.
            resultDeferred.join()
            if (!resultDeferred.isCancelled) lukaChannel.send(LukaState.Success(resultDeferred.await()))
        }
    }

    override suspend fun selectCustomerCard(cardId: String): Flow<DataState<Boolean>> {
        return dataSource.remote.selectCustomerCard(cardId)
    }

    override val wallet: Double
        get() = dataSource.local.wallet

    /**
     * Runs [lukaScope] inside a channel flow. Completing the loading or error deferred
     * emits [LukaState.Loading] or [LukaState.Error]; cancelling either cancels the flow.
     */
    private fun <T> lukaFlow(
        lukaScope: suspend (
            lukaChannel: ProducerScope<LukaState<T>>,
            resultDeferred: CompletableDeferred<T>,
            loadingDeferred: CompletableDeferred<Any>,
            errorDeferred: CompletableDeferred<Any>
        ) -> Unit
    ): Flow<LukaState<T>> = channelFlow {
        val resultDeferred = CompletableDeferred<T>()
        val loadingDeferred = CompletableDeferred<Any>()
        val errorDeferred = CompletableDeferred<Any>()

        loadingDeferred.invokeOnCompletion {
            if (loadingDeferred.isCancelled) {
                // Cancelling the producer scope ends the flow for the collector.
                cancel()
            } else {
                // Completion handlers cannot suspend, so runBlocking bridges to send; it blocks
                // whichever thread completes the deferred until the channel accepts the item.
                runBlocking { send(LukaState.Loading) }
            }
        }

        errorDeferred.invokeOnCompletion {
            if (errorDeferred.isCancelled) {
                cancel()
            } else {
                runBlocking { send(LukaState.Error) }
            }
        }

        // The handlers must be registered before this call, because the block suspends on the
        // result and would otherwise hold Loading and Error back until a result arrived. The block
        // returns once the result has completed or been cancelled, which ends the flow.
        lukaScope(this, resultDeferred, loadingDeferred, errorDeferred)
    }

    private fun runSuspend(lukaScope: suspend () -> Unit) {
        coroutineScope.launch { lukaScope() }
    }
}
