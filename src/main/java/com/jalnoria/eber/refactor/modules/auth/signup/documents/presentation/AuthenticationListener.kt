/*
 * Contract for a host that shows an authentication message and reports the user's answer through
 * the given AuthenticationMessageListener.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation

interface AuthenticationListener {
  fun showAuthenticationMessage(authenticationMessageListener: AuthenticationMessageListener)
}
