/*
 * Saves a country code through UserManager, returning the Preferences value the location
 * repository gives back.
 */
package com.jalnoria.eber.refactor.domain.usecase

import androidx.datastore.preferences.core.Preferences

class SetCountryCode(private val userManager: UserManager) {
    operator fun invoke(countryCode: String): Preferences {
        return userManager.setCountryCode(countryCode)
    }
}
