package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.domain.model.local.AddressDTO

import p3.d_2

/**
 * Writes the work slot that GetWorkAddress reads back.
 */
class SetWorkAddress(private val userManager: UserManager) {
    operator fun invoke(address: AddressDTO): d_2 {
        return userManager.setWorkAddress(address);
    }
}
