/*
 * Fetches the current user's saved addresses by building a request body from the stored user id
 * and session token and running the API call through runApiCall, which yields a ResultHandler.
 */
package com.jalnoria.eber.refactor.data.datasource

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.api.AddressApi
import com.jalnoria.eber.refactor.domain.model.api.BaseBody
import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.utils.ResultHandler
import com.jalnoria.eber.refactor.utils.runApiCall

class RemoteDataSource(
    private val preferenceHelper: PreferenceHelper,
    private val addressApi: AddressApi
) {

    suspend fun getSavedAddresses(): ResultHandler<SaveAddressResponse> = runApiCall {
        // The body is built on every call, so it carries whatever id and token are stored at that
        // moment.
        val params = BaseBody(
            user_id = preferenceHelper.getUserId(),
            token = preferenceHelper.getSessionToken()
        )
        addressApi.getSavedAddresses(params)
    }
}
