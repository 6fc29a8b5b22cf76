/*
 * Declares the saved-address source as a Flow of DataState results, each wrapping a
 * SaveAddressResponse when it succeeds.
 */
package com.jalnoria.eber.refactor.modules.address.domain.repository

import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

interface AddressRepository {
    fun getSavedAddresses(): Flow<DataState<SaveAddressResponse>>
}
