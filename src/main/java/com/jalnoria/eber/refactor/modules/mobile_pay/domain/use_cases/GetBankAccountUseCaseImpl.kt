/*
 * Implements the bank account lookup port by forwarding each form straight to the injected
 * repository.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.domain.use_cases

import com.jalnoria.eber.refactor.modules.mobile_pay.data.models.BankAccountResponse
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.entity.BankAccountForm
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.GetBankAccountUseCase
import com.jalnoria.eber.refactor.modules.mobile_pay.domain.port.MobilePaymentRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Keeps no state beyond the repository it wraps.
 */
class GetBankAccountUseCaseImpl(private val repository: MobilePaymentRepository) :
    GetBankAccountUseCase {
    /**
     * Returns the repository's Flow as is, with the form neither checked nor changed, and needs no
     * coroutine because neither this method nor the repository call suspends.
     */
    override fun invoke(form: BankAccountForm): Flow<DataState<BankAccountResponse>> = repository
        .getAccountBank(form)
}
