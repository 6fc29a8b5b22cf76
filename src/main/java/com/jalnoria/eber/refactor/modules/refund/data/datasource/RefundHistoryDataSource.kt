/*
 * Contract for loading refund history as a Flow of DataState; each credential is optional, so
 * callers pass only those they hold.
 */
package com.jalnoria.eber.refactor.modules.refund.data.datasource

import com.jalnoria.eber.refactor.modules.refund.domain.entity.RefundHistoryResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface RefundHistoryDataSource {
    fun requestRefundHistory(jwtToken: String? = null, token: String? = null, userId: String? = null):
            Flow<DataState<RefundHistoryResponse>>
}
