package com.jalnoria.eber.refactor.modules.auth.login.domain.use_case

import app.util.PreferenceHelper
import com.jalnoria.eber.models.datamodels.UserAuthStatus
import com.jalnoria.eber.refactor.domain.model.api.auth.SignInRequestBody
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.Data
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInRequestResponse
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow

class LogInUseCaseImpl(
    private val cipherHelper: CipherHelper,
    private val loginRepository: LoginRepository,
    private val preferenceHelper: PreferenceHelper
) {
    /**
     * Holds the encrypted JSON login payload. Each bind call replaces the previous value, and
     * calling invoke before any bind call throws UninitializedPropertyAccessException.
     */
    private lateinit var signInRequest: String

    private fun saveAuthUserStatus(status: UserAuthStatus?) {
        val language = preferenceHelper.getLanguage()
        // A null status is still written, as -1, so any status stored by an earlier session is
        // always overwritten.
        preferenceHelper.setAuthStatus(status?.status ?: -1)
        // When no reason is sent, any previously stored rejected reason is kept. Only the "en"
        // language picks the English text; every other value, including an unset one, gets the
        // Spanish text.
        status?.reason?.let {
            preferenceHelper.setRejectedReason(if (language == "en") it.en else it.es)
        }
    }

    /**
     * Binds the provided manual login credentials to [signInRequest].
     *
     * This function encapsulates the user's phone number, password, and other
     * metadata required for manual authentication into a [SignInRequestBody],
     * serializes it via Gson, and encrypts it using [CipherHelper].
     *
     * @param phoneNumber The user's phone number.
     * @param countryCode The calling code.
     * @param password The user's plain-text password.
     * @param appVersion The version of the application being used.
     */
    fun bindManualLogin(phoneNumber: String, countryCode: String, password: String, appVersion: String) {
        signInRequest = Gson().toJson(
            SignInRequestBody(
                loginBy = "manual",
                password = password,
                appVersion = appVersion,
                deviceToken = preferenceHelper.getDeviceToken(),
                countryPhoneCode = countryCode,
                phone = phoneNumber,
            )
        ).run { cipherHelper.encryptValue(this) }
    }

    /**
     * Binds the provided social login credentials to [signInRequest].
     *
     * This function encapsulates the user's email, social unique ID, and login
     * provider into a [SignInRequestBody], serializes it via Gson, and
     * encrypts it using [CipherHelper].
     *
     * @param email The user's email address linked to the social account.
     * @param socialId The unique identifier provided by the social platform.
     * @param appVersion The version of the application being used.
     * @param loginBy The social platform used for login.
     */
    fun bindSocialLogin(email: String, socialId: String, appVersion: String, loginBy: String) {
        signInRequest = Gson().toJson(
            SignInRequestBody(
                loginBy = loginBy,
                socialUniqueId = socialId,
                appVersion = appVersion,
                deviceToken = preferenceHelper.getDeviceToken(),
                email = email,
            )
        ).run { cipherHelper.encryptValue(this) }
    }

    /**
     * The referral screen is chosen only when the user is signed in or phone-verified and the
     * referral status is 0. Otherwise a document count of 0 leads to documents, and any other
     * count leads to the main drawer.
     */
    fun checkLoginRedirection(): String = if ((!preferenceHelper.isSignedIn() && !preferenceHelper.isPhoneVerified())
        || preferenceHelper.getReferralStatus() != 0
    ) {
        if (preferenceHelper.getDocumentCount() == 0) "REDIRECT_TO_DOCUMENT_ACTIVITY"
        else "REDIRECT_TO_MAIN_DRAWER_ACTIVITY"
    } else "REDIRECT_TO_REFERRAL_ACTIVITY"

    /**
     Executes the logIn request to the server.
     This function initiates the process of making a logIn request to the server.
     @return A Flow object emitting the state of the SignIn request.
     */
    suspend operator fun invoke(): Flow<DataState<SignInRequestResponse>> {
        // Sends whatever the most recent bind call stored, already encrypted.
        return loginRepository.signUserIn(signInRequest)
    }

    /**
     * Saves the user's session information and authentication status.
     *
     * This method performs the following actions:
     * 1. Delegates the main user data persistence to the [loginRepository].
     * 2. Extracts and saves specific [UserAuthStatus] details to local storage via
     * the private [saveAuthUserStatus] method.
     *
     * @param data The [Data] object containing the user profile and authentication status.
     */
    fun saveSessionInfo(data: Data){
        loginRepository.saveUserData(data)
        saveAuthUserStatus(data.user.userAuthStatus)
    }
}
