package com.jalnoria.eber.refactor.modules.auth.login.domain.use_case

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeRequestData
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeResponseData
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyPhoneNumberRequestBody
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyPhoneNumberResponseBody
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.base.ResponseData
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper
import kotlinx.coroutines.flow.Flow

class VerifyPhoneNumberUseCaseImpl(
    private val cipherHelper: CipherHelper,
    private val loginRepository: LoginRepository,
    private val preferenceHelper: PreferenceHelper
) {

    /**
     * Each body must be set by its matching bind call before the related verify call. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var verifyPhoneNumberRequestBody: VerifyPhoneNumberRequestBody
    private lateinit var verifyOTPCodeRequestData: VerifyOTPCodeRequestData

    /**
     * Binds the provided verification OTP code details to the [verifyOTPCodeRequestData] property.
     *
     * This function prepares a [VerifyOTPCodeRequestData] object containing the phone number,
     * country code, a specific tag for verification, and the OTP code itself.
     *
     * @param phone The user's phone number.
     * @param countryPhoneCode The country calling code.
     * @param tag A specific identifier for the verification flow.
     * @param code The One-Time Password (OTP) code entered by the user.
     */
    fun bindVerifyOTPCode(phone: String,countryPhoneCode: String,tag: String,code: String) {
        // Replaces any earlier binding, so a retry sends only the latest code entered.
        verifyOTPCodeRequestData = VerifyOTPCodeRequestData(
            tag = tag,
            phone = phone,
            code = code,
            countryPhoneCode = countryPhoneCode
        )
    }

    /**
     * Binds the provided phone verification details to the [verifyPhoneNumberRequestBody] property.
     *
     * This function prepares a [VerifyPhoneNumberRequestBody] object containing the necessary
     * phone number and country code required to initiate the verification process.
     *
     * @param phoneNumber The user's phone number.
     * @param phoneCode The country calling code.
     */
    fun bindVerifyPhoneNumber(phoneNumber: String, phoneCode: String) {
        // Unlike the login payload, this body is passed to the repository as a plain object, not
        // encrypted.
        verifyPhoneNumberRequestBody = VerifyPhoneNumberRequestBody(
            phone = phoneNumber,
            countryPhoneCode = phoneCode,
        )
    }

    fun isSMSFactorEnabled(): Boolean = preferenceHelper.isSmsFactorEnabled()

    /**
     Executes the verification of OTP code to the server and returns a Flow of the response.
     @return A Flow emitting the state of the OTP code verification.
     */
    suspend fun verifyOTPCode(): Flow<DataState<ResponseData<VerifyOTPCodeResponseData>>> {
        // Throws if bindVerifyOTPCode has not been called on this instance.
        return loginRepository.verifyOTPCode(verifyOTPCodeRequestData)
    }
    /**
     Executes a request to the server and returns a Flow of the response.
     @return A Flow emitting the state of the verify phone number request.
     */
    suspend fun verifyPhoneNumber(): Flow<DataState<ResponseData<VerifyPhoneNumberResponseBody>>> {
        // Throws if bindVerifyPhoneNumber has not been called on this instance.
        return loginRepository.verifyPhoneNumber(verifyPhoneNumberRequestBody)
    }
}
