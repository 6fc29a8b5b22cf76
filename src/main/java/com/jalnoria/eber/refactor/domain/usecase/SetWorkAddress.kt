/*
 * Passes a work address through UserManager to the location repository, returning the Preferences
 * value it gives back.
 */
package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.domain.model.local.AddressDTO

import androidx.datastore.preferences.core.Preferences

class SetWorkAddress(private val userManager: UserManager) {
    operator fun invoke(address: AddressDTO): Preferences {
        return userManager.setWorkAddress(address);
    }
}
