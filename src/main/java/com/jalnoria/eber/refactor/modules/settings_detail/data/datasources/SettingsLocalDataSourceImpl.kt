package com.jalnoria.eber.refactor.modules.settings_detail.data.datasources

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.modules.settings_detail.data.port.SettingsLocalDataSource

/** The stored session credentials the settings request is sent with. */
class SettingsLocalDataSourceImpl(private val preferenceHelper: PreferenceHelper) :
    SettingsLocalDataSource {
    override fun getSessionToken(): String = preferenceHelper.getSessionToken() ?: ""

    override fun getUserId(): String = preferenceHelper.getUserId() ?: ""
}
