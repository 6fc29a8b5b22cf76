/*
 * Returns the user token that UserManager reads from the user data repository.
 */
package com.jalnoria.eber.refactor.domain.usecase

class GetUserToken(private val userManager: UserManager) {
    operator fun invoke(): String {
        return userManager.getUserToken()
    }
}
