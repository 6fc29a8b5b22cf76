/*
 * Reads the session token and user id from PreferenceHelper on every call.
 */
package com.jalnoria.eber.refactor.data.repository.user

import app.util.PreferenceHelper

class UserDataRepository(private val preferenceHelper: PreferenceHelper) {

    fun getUserToken() = preferenceHelper.getSessionToken()
    fun getUserId() = preferenceHelper.getUserId()

}
