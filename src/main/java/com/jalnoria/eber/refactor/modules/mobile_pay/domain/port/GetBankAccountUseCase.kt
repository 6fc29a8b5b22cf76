/*
 * Port that turns a bank account form into a Flow of DataState results; as a fun interface, a
 * lambda can implement it.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.port

import com.jalnoria.eber.refactor.modules.mobile_pay.data.models.BankAccountResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccountForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

fun interface GetBankAccountUseCase {
    /**
     * Not suspend, so it can be called outside a coroutine.
     */
    operator fun invoke(form: BankAccountForm): Flow<DataState<BankAccountResponse>>
}
