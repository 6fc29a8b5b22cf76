/*
 * Wraps the sign-up network calls as flows and stores a signed-up user's details locally. Each
 * network method returns a cold flow, so the request runs only when the flow is collected, and
 * flowOn moves that work onto the IO dispatcher. When runRemoteApiCall reports success, the method
 * emits DataState.Success holding the result's data field. saveUserData is separate and does no
 * network work; it copies a User into PreferenceHelper and the CurrentTrip singleton.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource

import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.domain.model.api.EncryptRequestBody
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.CityResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.SignUpResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.User
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberRequestData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberResponseData
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.base.ResponseData
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.util.PreferenceHelper

class SignUpRepository(private val preferenceHelper: PreferenceHelper, private val signUpApi: SignUpApi) {

    suspend fun getCities(): Flow<DataState<CityResponseData>> = flow {
        // Only the success path emits here, so whatever the flow emits on failure comes from
        // runRemoteApiCall.
        runRemoteApiCall(apiCall = { signUpApi.getAllCities() }, onSuccess = { data ->
            emit(DataState.Success(data.data))
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Both body and otpToken are passed to SignUpApi.signUp unchanged, even when they are null.
     */
    suspend fun signUp(body: EncryptRequestBody?, otpToken: String?): Flow<DataState<ResponseData<SignUpResponseData>>> =
        flow {
            runRemoteApiCall(apiCall = { signUpApi.signUp(body, otpToken) }, onSuccess = { data ->
                emit(DataState.Success(data.data))
            })
        }.flowOn(Dispatchers.IO)

    suspend fun verifyPhoneNumber(data: VerifyPhoneNumberRequestData?): Flow<DataState<ResponseData<VerifyPhoneNumberResponseData>>> =
        flow {
            // The onSuccess lambda parameter shadows the function's data parameter, so inside the
            // lambda data is the call result.
            runRemoteApiCall(apiCall = { signUpApi.verifyUserRegister(data) }, onSuccess = { data ->
                emit(DataState.Success(data.data))
            })
        }.flowOn(Dispatchers.IO)


    /**
     * Fields are written whether or not they are null, except deviceToken, which is skipped when
     * null.
     */
    fun saveUserData(
        user: User,
        deviceToken: String? = null,
        deviceId: String? = null,
        url: String? = null,
        jwtToken: String? = null,
    ) {
        preferenceHelper.setUserId(user.id)
        preferenceHelper.setUniqueId(user.uniqueId)
        preferenceHelper.setPhone(user.phone)
        preferenceHelper.setFirstName(user.firstName)
        preferenceHelper.setLastName(user.lastName)
        preferenceHelper.setStorageUrl(url)
        preferenceHelper.setCountryPhoneCode(user.countryPhoneCode)
        preferenceHelper.setEmail(user.email)
        // The wallet balance is reset to "0.0" rather than read from user.
        preferenceHelper.setWalletBalance("0.0")
        preferenceHelper.setCity(user.city)
        preferenceHelper.setDeviceId(deviceId)
        // The currency code goes to the in-memory CurrentTrip singleton, not to preferences.
        CurrentTrip.getInstance().currencyCode = user.walletCurrencyCode
        preferenceHelper.setToken(user.token)
        preferenceHelper.setJwtToken(jwtToken)
        deviceToken?.let { preferenceHelper.setFcmToken(it) }
        preferenceHelper.setSocialUniqueId(user.socialUniqueId)
        preferenceHelper.setReferralCode(user.referralCode)
        // A null flag is stored as 0, so isDocumentLoaded = null saves 0.
        preferenceHelper.setDocumentLoaded(user.isDocumentLoaded ?: 0)
        preferenceHelper.setApproved(user.isApproved ?: 0)
        preferenceHelper.setReferral(user.isReferral ?: 0)
    }
}
