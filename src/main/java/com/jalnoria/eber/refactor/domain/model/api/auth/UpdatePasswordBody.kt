/*
 * Groups phone, country_phone_code and password as three non-null strings.
 */
package com.jalnoria.eber.refactor.domain.model.api.auth

class UpdatePasswordBody(val phone:String,val country_phone_code:String,val password:String)
