/*
 * Contract for loading the direct debit account as a Flow of DataState. All three credentials
 * default to null, and overriding implementations inherit those defaults.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.data.datasource

import com.jalnoria.eber.refactor.modules.instant_debit.domain.entity.DirectDebitAccountResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface DirectDebitAccountDataSource {
    fun directDebitAccount(
        jwtToken: String? = null,
        token: String? = null,
        userId: String? = null,
    ): Flow<DataState<DirectDebitAccountResponse>>
}
