package com.jalnoria.eber.refactor.domain.usecase

import com.jalnoria.eber.refactor.data.repository.user.UserManager

import tj.a_2

/**
 * Bound to the UserManager in the data repository package, not the one in this package.
 */
class GetIdFromText(private val manager: UserManager) {
    operator fun invoke(text: a_2): String {
        return manager.getIdFromText(text)
    }
}
