/*
 * Contract for checking a direct debit transaction: given optional credentials and the transaction
 * data, it returns a Flow of DataState carrying a DirectDebitTransactionResponse. The null
 * defaults declared here also apply when calling an implementation.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.data.datasource

import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionData
import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitTransactionResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface DirectDebitTransactionCheckDataSource {
    fun directDebitTransactionCheck(
        jwtToken: String? = null,
        token: String? = null,
        userId: String? = null,
        directDebitTransactionData: DirectDebitTransactionData,
    ): Flow<DataState<DirectDebitTransactionResponse>>
}
