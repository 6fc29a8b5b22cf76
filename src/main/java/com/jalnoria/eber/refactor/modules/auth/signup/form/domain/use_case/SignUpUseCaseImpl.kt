/*
 * Collects sign-up form values into an encrypted request body and passes sign-up, phone
 * verification, city lookup and session saving on to the repository. The two request fields are
 * lateinit, so calls must come in order: bindSignUpRequestData before signUp, and
 * bindVerifyPhoneNumberRequestData before verifyPhoneNumber. Calling either send method first
 * throws UninitializedPropertyAccessException. The sign-up payload is turned into JSON with Gson
 * and encrypted once, at bind time. Later signUp calls resend the same ciphertext until the data
 * is bound again.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.domain.use_case

import com.jalnoria.eber.refactor.domain.model.api.EncryptRequestBody
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource.SignUpRepository
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.CityResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.SignUpRequestData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.SignUpResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.User
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberRequestData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberResponseData
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.base.ResponseData
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper
import com.google.gson.Gson
import app.util.AppUtils
import app.util.PreferenceHelper
import kotlinx.coroutines.flow.Flow

class SignUpUseCaseImpl(
    private val cipherHelper: CipherHelper,
    private val signUpRepository: SignUpRepository,
    private val preferenceHelper: PreferenceHelper
) {
    /**
     * Holds the encrypted JSON string, not the request object, and each bind call replaces it.
     */
    private lateinit var signUpRequestData: String
    private lateinit var verifyPhoneNumberRequestData: VerifyPhoneNumberRequestData

    fun bindSignUpRequestData(
        firstName: String? = null, lastName: String? = null, email: String? = null,
        countryCode: String? = null, phoneNumber: String? = null, picture: String? = null,
        loginBy: String? = null, password: String? = null, cityId: String? = null,
        address: String? = null, zipCode: String? = null, referralCode: String? = null,
        socialUniqueId: String? = null, promoCode: String? = null, countryName: String? = null
    ) {

        // The device type, the device token from preferences and the app version are fixed when
        // bind is called, not when signUp sends the request.
        val signUpRequest = SignUpRequestData(
            firstName = firstName,
            lastName = lastName,
            email = email,
            countryPhoneCode = countryCode,
            country = countryName,
            phone = phoneNumber,
            picture = picture,
            loginBy = loginBy,
            cityId = cityId,
            address = address,
            zipcode = zipCode,
            referralCode = referralCode,
            deviceType = "android",
            deviceToken = preferenceHelper.getDeviceToken(),
            app_version = AppUtils.getAppVersion(),
            promoCode = promoCode
        )
        // Only an exact "manual" match keeps the given password. A null loginBy, or any other
        // value such as a social login, sends an empty password plus socialUniqueId, and the
        // password argument is dropped.
        if (loginBy == "manual") {
            signUpRequest.password = password
        } else {
            signUpRequest.password = ""
            signUpRequest.socialUniqueId = socialUniqueId
        }

        // Gson leaves out null fields by default, so parameters left at null are missing from the
        // encrypted JSON.
        signUpRequestData = cipherHelper.encryptValue(Gson().toJson(signUpRequest))
    }

    fun bindVerifyPhoneNumberRequestData(countryCode: String, phoneNumber: String) {
        // Arguments are positional: the phone number goes first, then the country code.
        verifyPhoneNumberRequestData = VerifyPhoneNumberRequestData(phoneNumber, countryCode)
    }

    suspend fun getAllCities(): Flow<DataState<CityResponseData>> {
        return signUpRepository.getCities()
    }

    fun saveUserSession(user: User, jwtToken: String) {
        signUpRepository.saveUserData(user = user, jwtToken = jwtToken)
    }

    /**
     * The OTP token is passed to the repository separately from the encrypted body.
     */
    suspend fun signUp(otpToken: String? = null): Flow<DataState<ResponseData<SignUpResponseData>>> =
        signUpRepository.signUp(
            body = EncryptRequestBody(signUpRequestData),
            otpToken = otpToken
        )

    /**
     * Sends whatever bindVerifyPhoneNumberRequestData last stored, so repeated calls reuse the
     * same number until it is bound again.
     */
    suspend fun verifyPhoneNumber(): Flow<DataState<ResponseData<VerifyPhoneNumberResponseData>>> =
        signUpRepository.verifyPhoneNumber(verifyPhoneNumberRequestData)
}
