/*
 * Callbacks for the two answers to an authentication message: cancel or accept.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation

interface AuthenticationMessageListener {
  fun onCancel()
  fun onAccept()
}
