/*
 * Declares the contract for two direct debit requests. Each takes optional credentials plus the
 * transaction data and reports its outcome as a Flow of DataState values.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.data.datasource

import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import com.jalnoria.eber.refactor.utils.DataState

import kotlinx.coroutines.flow.Flow

interface DirectDebitTransactionDataSource {
    /**
     * The three credentials default to null, and any override inherits these defaults, so callers
     * may pass only transData.
     */
    fun directDebitTransaction(
        jwtToken: String? = null,
        token: String? = null,
        userId: String? = null,
        transData: DirectDebitTransactionData
    ): Flow<DataState<DirectDebitTransactionResponse>>

    fun directDebitTransactionCheck(
        jwtToken: String? = null,
        token: String? = null,
        userId: String? = null,
        transData: DirectDebitTransactionData
    ): Flow<DataState<DirectDebitTransactionResponse>>
}
