/*
 * Settings request body: Gson writes userId, appVersion and deviceType under snake_case keys, and
 * token under its own name.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.domain.entity

import com.google.gson.annotations.SerializedName

data class SettingsDetailForm(

	@SerializedName("user_id")
	var userId: String = "",

	var token: String = "",

	@SerializedName("app_version")
	val appVersion: String = "",

	@SerializedName("device_type")
	val deviceType: String = ""
)
