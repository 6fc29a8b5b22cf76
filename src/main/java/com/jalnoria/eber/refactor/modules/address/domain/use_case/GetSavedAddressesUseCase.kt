/*
 * Gives callers the repository's saved-address flow through a callable object, so they can write
 * useCase().
 */
package com.jalnoria.eber.refactor.modules.address.domain.use_case

import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.modules.address.domain.repository.AddressRepository
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetSavedAddressesUseCase(private val addressRepository: AddressRepository) {
    /**
     * Adds no mapping or filtering; it returns the repository's flow as is.
     */
    operator fun invoke(): Flow<DataState<SaveAddressResponse>> {
        return addressRepository.getSavedAddresses()
    }
}
