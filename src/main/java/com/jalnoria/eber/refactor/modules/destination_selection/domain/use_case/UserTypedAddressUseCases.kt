/*
 * Use case that sends a UserTypedAddressForm to the trip repository and returns its flow of data
 * states carrying a UserTypedAddressResponse.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.use_case

import com.jalnoria.eber.refactor.data.repository.TripRepository
import com.jalnoria.eber.refactor.modules.destination_selection.data.models.UserTypedAddressResponse
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.UserTypedAddressForm
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class UserTypedAddressUseCases(private val tripRepository: TripRepository) {
    /**
     * The returned flow is nullable, so callers must handle a null result before collecting it.
     */
    suspend operator fun invoke(
        form: UserTypedAddressForm
    ): Flow<DataState<UserTypedAddressResponse>>? {
        return tripRepository.userTypedAddress(form)
    }
}
