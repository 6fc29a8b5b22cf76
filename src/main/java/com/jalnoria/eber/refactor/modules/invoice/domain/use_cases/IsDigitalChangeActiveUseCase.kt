/*
 * Declares a suspending call that yields a flow of DataState values wrapping an
 * IsDigitalChangeResponse.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.use_cases

import com.jalnoria.eber.refactor.modules.digitalchange.data.IsDigitalChangeResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface IsDigitalChangeActiveUseCase {
    suspend operator fun invoke(): Flow<DataState<IsDigitalChangeResponse>>
}
