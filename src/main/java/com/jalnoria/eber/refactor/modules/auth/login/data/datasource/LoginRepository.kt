/*
 * Wraps the authentication API calls and saves a signed-in user's profile locally. Each remote
 * method returns a cold flow that runs nothing until it is collected. Collecting it calls
 * runRemoteApiCall with the AuthApi request and a success lambda, and that lambda emits
 * DataState.Success wrapping the response's data. saveUserData separately copies a login response
 * into PreferenceHelper and the CurrentTrip singleton.
 */
package com.jalnoria.eber.refactor.modules.auth.login.data.datasource

import app.util.AppConstants
import app.util.PreferenceHelper
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.domain.model.api.EncryptRequestBody
import com.jalnoria.eber.refactor.modules.auth.login.data.api.AuthApi
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.Data
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInRequestResponse
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeRequestData
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeResponseData
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyPhoneNumberRequestBody
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyPhoneNumberResponseBody
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.base.ResponseData
import com.jalnoria.eber.refactor.utils.runRemoteApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginRepository(
    private val preferenceHelper: PreferenceHelper,
    private val authApi: AuthApi
) {

    /**
     * flowOn(Dispatchers.IO) moves the builder block, including the network call and emit, onto
     * the IO dispatcher, while the collector keeps its own context.
     */
    suspend fun checkServerStatus(): Flow<DataState<IsSuccessResponse>> = flow {
        runRemoteApiCall({
            emit(DataState.Success(it.data))
        }) {
            authApi.checkServerStatus()
        }
    }.flowOn(Dispatchers.IO)

    fun saveUserData(dataResponse: Data) {
        dataResponse.user.run {
            preferenceHelper.userId = id
            preferenceHelper.setUniqueId(uniqueId.toString())
            preferenceHelper.phone = phone
            preferenceHelper.firstName = firstName
            preferenceHelper.lastName = lastName
            // The stored picture is the relative path prefixed with AppConstants.storageUrl.
            preferenceHelper.picture = AppConstants.storageUrl + picture
            preferenceHelper.countryPhoneCode = countryPhoneCode
            preferenceHelper.email = email
            // A missing wallet is stored as "0.0" so the preference always holds a numeric string.
            preferenceHelper.wallet = if (wallet == null) "0.0" else wallet.toString()
            preferenceHelper.city = city
            // Any previously selected card is cleared on every save, so a new login starts with no
            // card chosen.
            preferenceHelper.selectedCardId = null
            CurrentTrip.getInstance().setCurrencyCode(walletCurrencyCode)
            preferenceHelper.accessToken = token
            preferenceHelper.jwtToken = dataResponse.jwtToken
            // Only the first social id is kept; an empty list stores "" and replaces a previous
            // user's id.
            if (socialIds.isNotEmpty()) {
                preferenceHelper.socialId = socialIds[0]
            } else {
                preferenceHelper.socialId = ""
            }
            preferenceHelper.setReferralCode(referralCode)
            // Null flags default to 0 before they are stored.
            preferenceHelper.setDocumentUploaded(isDocumentUploaded ?: 0)
            preferenceHelper.setApproved(isApproved ?: 0)
            preferenceHelper.setReferral(isReferral ?: 0)
            // Country referral is written only when countryDetail is present; otherwise the
            // earlier stored value stays.
            dataResponse.user.countryDetail?.let { preferenceHelper.setCountryReferral(it.isReferral ?: false) }
            CurrentTrip.getInstance().let { it.corporateDetail = corporateDetail }
        }
    }

    suspend fun signUserIn(
        request: String
    ): Flow<DataState<SignInRequestResponse>> = flow {
        runRemoteApiCall({
            emit(DataState.Success(it.data))
        }) {
            // The request arrives already serialized as a string and is sent as the data field of
            // EncryptRequestBody.
            authApi.signUserIn(
                EncryptRequestBody(
                    data = request
                )
            )
        }
    }.flowOn(Dispatchers.IO)

    suspend fun verifyOTPCode(
        data: VerifyOTPCodeRequestData
    ): Flow<DataState<ResponseData<VerifyOTPCodeResponseData>>> = flow {
        runRemoteApiCall({
            emit(DataState.Success(it.data))
        }) {
            // Unlike signUserIn, the request object is passed to the API unchanged.
            authApi.verifyOTPCode(data)
        }
    }.flowOn(Dispatchers.IO)

    suspend fun verifyPhoneNumber(
        body: VerifyPhoneNumberRequestBody,
    ): Flow<DataState<ResponseData<VerifyPhoneNumberResponseBody>>> = flow {
        runRemoteApiCall({
            emit(DataState.Success(it.data))
        }) {
            authApi.verifyPhoneNumber(body)
        }
    }.flowOn(Dispatchers.IO)
}
