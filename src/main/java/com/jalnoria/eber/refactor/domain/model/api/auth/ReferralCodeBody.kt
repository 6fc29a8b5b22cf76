/*
 * Bundles user_id, token and referral_code with an Int is_skip.
 */
package com.jalnoria.eber.refactor.domain.model.api.auth

class ReferralCodeBody(val user_id:String,val token:String,val referral_code:String,val is_skip:Int)
