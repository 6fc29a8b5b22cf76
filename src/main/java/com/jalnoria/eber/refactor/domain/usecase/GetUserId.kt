/*
 * Returns the user ID that UserManager reads from the user data repository.
 */
package com.jalnoria.eber.refactor.domain.usecase

class GetUserId(private val userManager: UserManager) {
    operator fun invoke(): String {
        return userManager.getUserId()
    }
}
