/*
 * Reads both values fresh from PreferenceHelper on each access.
 */
package com.jalnoria.eber.refactor.data.datasource.local

import app.util.PreferenceHelper

class LoggedUserDataSourceImpl(
    private val preferenceHelper: PreferenceHelper
) : LoggedUserDataSource {

    /**
     * !! throws on a null stored value, and a blank value comes back as an empty string.
     */
    override val token: String get() = preferenceHelper.getSessionToken()!!.ifBlank { "" }
    override val userId: String get() = preferenceHelper.getUserId()!!.ifBlank { "" }
}
