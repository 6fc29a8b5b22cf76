package com.jalnoria.eber.refactor.modules.digitalchange

import bj.c_2
import com.jalnoria.eber.refactor.modules.destination_selection.domain.entity.NewCountry
import kotlin.jvm.Transient

/**
 * Every parameter has a default, so a no-argument constructor exists. Transient fields stay part
 * of equals, hashCode and copy, but serializers that skip transient JVM fields leave them out.
 */
data class DigitalChangeForm(
    @c_2("token")var token: String="",
    @c_2("user_id")var userId: String="",
    @c_2("trip_id") val tripId: String = "",
    @Transient val bankName: String = "",
    @c_2("bank")val bankCode: String = "",
    @Transient val bankError: String? = null,
    @Transient val phonePrefix: String = "",
    @Transient val phoneNumber: String = "",
    @Transient val accountName: String = "",
    @Transient val phoneNumberError: String? = null,
    @Transient val dateError: String? = null,
    @c_2("amount")val amount: Double = 0.0,
    @c_2("cedula") val idNumber: String = "",
    @c_2("phone") var phone: String = "",
    @c_2("alias") var saveAccountName: String = "",
    @c_2("save_account")var saveAccountToggle:Boolean=false,
    @c_2("type_document")var typeDocument:String="",
    @c_2("mobile_account_id") var mobileAccountId:String="",
    ) {

    // Kept out of the constructor so it is not part of equals, hashCode or toString
    @Transient var country: NewCountry? = null
}
