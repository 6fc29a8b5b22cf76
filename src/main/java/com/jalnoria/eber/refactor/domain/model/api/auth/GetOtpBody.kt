/*
 * Pairs a phone number with its country_phone_code, both non-null strings.
 */
package com.jalnoria.eber.refactor.domain.model.api.auth

class GetOtpBody(val phone:String,val country_phone_code:String)
