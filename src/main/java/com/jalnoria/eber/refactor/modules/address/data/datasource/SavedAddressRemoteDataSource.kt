/*
 * Defines the network-side contract: given a SavedAddressForm, a suspending call returns an
 * ApiResult holding a SaveAddressResponse.
 */
package com.jalnoria.eber.refactor.modules.address.data.datasource

import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.modules.address.domain.entity.SavedAddressForm
import network.ApiResult

interface SavedAddressRemoteDataSource {
    suspend fun getSavedAddresses(savedAddressForm: SavedAddressForm):ApiResult<out SaveAddressResponse>
}
