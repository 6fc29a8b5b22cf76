/*
 * Returns the current user address from UserManager, which throws if the repository holds none.
 */
package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.domain.model.local.GoogleAddress

class GetUserAddress(private val userManager: UserManager) {
    operator fun invoke(): GoogleAddress {
        return userManager.getCurrentAddress()
    }
}
