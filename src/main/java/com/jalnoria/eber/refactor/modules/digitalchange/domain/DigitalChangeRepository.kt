package com.jalnoria.eber.refactor.modules.digitalchange.domain

import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeForm
import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeResponse
import com.jalnoria.eber.refactor.modules.digitalchange.data.model.DigitalChangeWalletResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

/**
 * All four operations return a DataState wrapped in Flow, so callers handle every result through
 * the same shape.
 */
interface DigitalChangeRepository {
    fun isDigitalChangeActive(): Flow<DataState<Boolean>>
    fun getDigitalChangeWallet(tripId: String, amount: Double): Flow<DataState<DigitalChangeWalletResponse>>
    fun sendDigitalChange(form: DigitalChangeForm): Flow<DataState<DigitalChangeResponse>>
    fun isDocumentValid(documentForm: DocumentForm): Flow<DataState<Boolean>>
}
