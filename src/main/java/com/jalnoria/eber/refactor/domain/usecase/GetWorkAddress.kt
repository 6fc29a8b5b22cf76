/*
 * Returns the work address from UserManager, which throws if the repository holds none.
 */
package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.domain.model.local.AddressDTO

class GetWorkAddress(private val userManager: UserManager) {
    operator fun invoke(): AddressDTO {
        return userManager.getWorkAddress()
    }
}
