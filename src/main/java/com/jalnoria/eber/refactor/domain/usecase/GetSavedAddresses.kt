/*
 * Returns the location repository's flow of saved addresses, reached through UserManager, with
 * each value wrapped in ResultHandler.
 */
package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.utils.ResultHandler

import kotlinx.coroutines.flow.Flow

class GetSavedAddresses(private val userManager: UserManager) {
    operator fun invoke(): Flow<ResultHandler<SaveAddressResponse>> {
        return userManager.getSavedAddresses()
    }
}
