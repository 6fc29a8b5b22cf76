/*
 * Passes a current address through UserManager to the location repository, returning the
 * Preferences value it gives back.
 */
package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.domain.model.local.GoogleAddress

import androidx.datastore.preferences.core.Preferences

class SetUserAddress(private val userManager: UserManager) {
    operator fun invoke(address: GoogleAddress): Preferences {
        return userManager.setCurrentAddress(address);
    }
}
