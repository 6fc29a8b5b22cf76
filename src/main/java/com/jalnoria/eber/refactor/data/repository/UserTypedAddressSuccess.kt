/*
 * Handles a successful typed-address result by ignoring it, so only the request itself has an
 * effect.
 */
package com.jalnoria.eber.refactor.data.repository

import com.jalnoria.eber.refactor.modules.destination_selection.data.models.UserTypedAddressResponse
import network.ApiResult

suspend fun userTypedAddressSuccess(response: ApiResult.ApiResultSuccess<UserTypedAddressResponse>) {
    // The response needs no handling.
}
