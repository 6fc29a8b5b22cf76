/*
 * Keeps the OTP screen's inputs in a ViewModel so they outlive configuration changes: contact
 * number, country and its index, the SMS code, email and two flags. Getters turn a null
 * forget-password flag into false and a null email into an empty string, while the open-for-result
 * flag stays nullable.
 */
package com.jalnoria.eber.refactor.modules.auth.otp.presentation.viewmodel

import androidx.lifecycle.ViewModel

import com.jalnoria.eber.models.datamodels.Country

class OTPViewModel : ViewModel() {
    companion object {
        const val OTP_CODE_LENGTH = 6
        const val OTP_REGISTER_TAG = "REGISTER_USER"
    }

    var contactNumber: String? = null
    var country: Country? = null
    var countryIndex: Int? = null
    private var isFromForgetPassword: Boolean? = null
    private var isOpenForResult: Boolean? = null
    private var userEmail: String? = null
    var otpForSMS: String? = null

    fun getIsFromForgetPassword(): Boolean = isFromForgetPassword ?: false

    fun setIsFromForgetPassword(isFromForgetPassword: Boolean?) {
        this.isFromForgetPassword = isFromForgetPassword
    }

    fun getIsOpenForResult(): Boolean? = isOpenForResult

    fun setIsOpenForResult(isOpenForResult: Boolean) {
        this.isOpenForResult = isOpenForResult
    }

    fun getUserEmail(): String = userEmail ?: ""

    fun setUserEmail(userEmail: String?) {
        this.userEmail = userEmail
    }
}
