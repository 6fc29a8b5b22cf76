/*
 * Holds profile form input, each field empty by default; userId, email, countryCodePhone, phone,
 * city and token can be reassigned in place.
 */
package com.jalnoria.eber.refactor.modules.profile.domain.entity

data class ProfileForm(
    val name: String = "",
    val lastName: String = "",
    var userId: String = "",
    val password: String = "",
    val confirmationPassword: String = "",
    val oldPassword: String = "",
    var email: String = "",
    var countryCodePhone: String = "",
    var phone: String = "",
    var city: String = "",
    var token: String = ""
)
