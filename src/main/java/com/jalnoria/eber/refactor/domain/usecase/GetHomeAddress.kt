/*
 * Returns the home address from UserManager, which throws if the repository holds none.
 */
package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.domain.model.local.AddressDTO

class GetHomeAddress(private val userManager: UserManager) {
    operator fun invoke(): AddressDTO {
        return userManager.getHomeAddress()
    }
}
