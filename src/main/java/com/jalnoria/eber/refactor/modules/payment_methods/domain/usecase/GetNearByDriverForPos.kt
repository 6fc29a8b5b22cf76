package com.jalnoria.eber.refactor.modules.payment_methods.domain.usecase

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetNearByDriverForPos(
    private val paymentMethodRepository: PaymentMethodRepository
) {
    /**
     * Suspending. serviceTypeId is passed to the repository, and the flow carries a Boolean in
     * DataState.
     */
    suspend operator fun invoke(serviceTypeId: String): Flow<DataState<Boolean>> {
        return paymentMethodRepository.getNearByDriverPos(serviceTypeId)
    }
}
