/*
 * Finds the stored selected card among the Luka customer's cards and exposes it as a flow. Inside
 * lukaFlow, the card listing request is executed against the lifecycle owner. Its success callback
 * scans the list and completes the success deferred for a match, and its error callback completes
 * the error deferred. A select then forwards only the matched card to the producer.
 */
package com.jalnoria.eber.refactor.modules.invoice.data.datasource

import android.text.TextUtils
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.data.lifecycle.LukaFlow
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaLifecycleComponent
import com.jalnoria.eber.refactor.modules.payment_methods.presentation.lifecycle.LukaState
import com.obtafen.lukasdk.LukaApi
import com.obtafen.lukasdk.services.luka.payment.CreditCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.selects.select

class GetAllCardDataSourceImpl(
    public val localDataSource: LocalDataSource,
    private val api: LukaApi,
    private val owner: LukaLifecycleComponent,
    private val lukaFlow: LukaFlow
) : GetAllCardDataSource {
    override fun getIndexCustomerCards(): Flow<LukaState<CreditCard>> {
        return lukaFlow { producer, onSuccess, onFailure, onError ->


            api.indexCustomerCardsRequest(localDataSource.getLukaCostumerId())
                .onSuccess { cards: List<CreditCard> ->
                    // Pick the card that matches the stored selected card id
                    for (i in 0 until cards.size) {
                        // TextUtils.equals treats two nulls as equal, but the card id string is
                        // never null, so a null stored id matches nothing. For example, a card
                        // with id 42 gives "42" and matches only a stored "42". If several cards
                        // match, complete is called once per match.
                        if (TextUtils.equals(
                                cards.get(i).id.toString(),
                                localDataSource.getSelectedLukaCardId()
                            )
                        ) {
                            onSuccess.complete(cards.get(i))
                        }
                    }
                }
                .onError {
                    // Completing onError lets the select below finish without sending Success.
                    onError.complete(true)
                }.execute(owner)


            // Emits Success only once a matching card has completed onSuccess; an error ends the
            // wait.
            select<Unit> {
                onSuccess.onAwait { producer.send(LukaState.Success(it)) }
                onError.onAwait {}
            }
        }
    }
}
