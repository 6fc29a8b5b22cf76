package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.domain.model.local.AddressDTO

import p3.d_2

/**
 * Writes the home slot that GetHomeAddress reads back.
 */
class SetHomeAddress(private val userManager: UserManager) {
    operator fun invoke(address: AddressDTO): d_2 {
        return userManager.setHomeAddress(address);
    }
}
