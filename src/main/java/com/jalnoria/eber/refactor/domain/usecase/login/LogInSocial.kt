/*
 * Holds a UserManager reference but defines no operations on it.
 */
package com.jalnoria.eber.refactor.domain.usecase.login

import com.jalnoria.eber.refactor.domain.usecase.UserManager

class LogInSocial(private val userManager: UserManager) {

}
