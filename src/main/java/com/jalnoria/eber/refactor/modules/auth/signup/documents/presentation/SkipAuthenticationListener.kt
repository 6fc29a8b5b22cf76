/*
 * Callbacks a host implements so that a screen can skip authentication or go back home.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation

interface SkipAuthenticationListener {
    fun onSkip()
    fun goHome()
}
