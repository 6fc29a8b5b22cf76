package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.refactor.modules.destination_selection.data.models.UserTypedAddressResponse
import gn.ApiResult

/**
 * Takes the success result and does nothing with it.
 */
suspend fun userTypedAddressSuccess(response: ApiResult.Success<UserTypedAddressResponse>) {
    // The response needs no handling.
}
