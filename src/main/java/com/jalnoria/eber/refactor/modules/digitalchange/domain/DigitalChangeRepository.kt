package com.jalnoria.eber.refactor.modules.digitalchange.domain

import com.jalnoria.eber.refactor.modules.digitalchange.DigitalChangeForm
import com.jalnoria.eber.refactor.modules.digitalchange.data.DigitalChangeResponse
import com.jalnoria.eber.refactor.modules.digitalchange.data.model.DigitalChangeWalletResponse
import com.jalnoria.eber.refactor.utils.DataState
import mt.f_2

/**
 * All four operations return a DataState wrapped in f_2, so callers handle every result through
 * the same shape.
 */
interface DigitalChangeRepository {
    fun isDigitalChangeActive(): f_2<DataState<Boolean>>
    fun getDigitalChangeWallet(accountId: String, amount: Double): f_2<DataState<DigitalChangeWalletResponse>>
    fun sendDigitalChange(form: DigitalChangeForm): f_2<DataState<DigitalChangeResponse>>
    fun isDocumentValid(documentForm: DocumentForm): f_2<DataState<Boolean>>
}
