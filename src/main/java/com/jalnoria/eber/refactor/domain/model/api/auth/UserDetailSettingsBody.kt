/*
 * Carries token, user_id, app_version and device_type; all are required and none has a default.
 */
package com.jalnoria.eber.refactor.domain.model.api.auth

class UserDetailSettingsBody(val token:String,val user_id:String,val app_version:String,val device_type:String)
