/*
 * Supplies the stored session token and user id that settings requests carry.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.data.port

interface SettingsLocalDataSource {
    fun getSessionToken(): String
    fun getUserId(): String
}
