/*
 * Defines the contract for storing a user's saved addresses locally.
 */
package com.jalnoria.eber.refactor.modules.address.data.datasource

import com.jalnoria.eber.models.datamodels.UserAddress

interface SavedAddressLocalDataSource {
    fun saveUserAddresses(userAddress: UserAddress)
}
