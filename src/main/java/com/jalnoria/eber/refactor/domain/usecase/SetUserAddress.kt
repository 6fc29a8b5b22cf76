package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.domain.model.local.GoogleAddress

import p3.d_2

/**
 * Writes the address that GetUserAddress reads back.
 */
class SetUserAddress(private val userManager: UserManager) {
    operator fun invoke(address: GoogleAddress): d_2 {
        return userManager.setCurrentAddress(address);
    }
}
