/*
 * Implements the remote source by passing the form straight to SavedAddressApi.getSaveAddress. It
 * returns that ApiResult unchanged, with no mapping, caching or error handling of its own, and
 * must be called from a coroutine.
 */
package com.jalnoria.eber.refactor.modules.address.data.datasource

import com.jalnoria.eber.refactor.modules.address.data.api.SavedAddressApi
import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.modules.address.domain.entity.SavedAddressForm
import network.ApiResult

class SavedAddressRemoteDataSourceImpl(private val api: SavedAddressApi) :
    SavedAddressRemoteDataSource {

    override suspend fun getSavedAddresses(savedAddressForm: SavedAddressForm): ApiResult<out SaveAddressResponse> {
        return api.getSaveAddress(savedAddressForm)
    }
}
