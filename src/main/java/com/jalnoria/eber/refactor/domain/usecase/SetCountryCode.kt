package com.jalnoria.eber.refactor.domain.usecase

import p3.d_2

/**
 * Returns the location repository's result unchanged.
 */
class SetCountryCode(private val userManager: UserManager) {
    operator fun invoke(countryCode: String): d_2 {
        return userManager.setCountryCode(countryCode)
    }
}
