/*
 * Runs the login screen's requests. Each public action launches a coroutine in viewModelScope,
 * binds its inputs on a use case, collects the returned flow of DataState values and turns each
 * value into a post on a LiveData event that the screen observes. Manual and social login share
 * one success path: the session is saved, checkServerStatus sets ApiClient's base and socket URLs,
 * and checkLoginRedirection maps the use case's redirect string to a navigation event. Phone
 * verification and OTP checking are separate flows with their own events. The use cases' invoke
 * and verify calls take no arguments, so the matching bind call must run before them.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.api.ApiClient

import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.Data
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInRequestResponse
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInUserBody
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeResponseData
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyPhoneNumberResponseBody
import com.jalnoria.eber.refactor.modules.auth.login.domain.use_case.LogInUseCaseImpl
import com.jalnoria.eber.refactor.modules.auth.login.domain.use_case.VerifyPhoneNumberUseCaseImpl
import com.jalnoria.eber.refactor.modules.check_server.domain.CheckServerUseCase
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.base.ResponseData

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.FlowCollector

/**
 * The view model depends only on the three injected use cases and on ApiClient's global URL
 * fields. No other state survives between calls.
 */
class LoginViewModel(
    val logInUseCase: LogInUseCaseImpl,
    private val verifyPhoneNumberUseCase: VerifyPhoneNumberUseCaseImpl,
    private val checkServerUseCase: CheckServerUseCase
) : ViewModel() {

    /**
     * The getter reads the backing field on each access, so declaring it before
     * _onVerifyPhoneNumberSuccess does not matter. It is posted true only when the phone check
     * answers with code 102.
     */
    val onVerifyPhoneNumberSuccess: MutableLiveData<Boolean> get() = _onVerifyPhoneNumberSuccess
    private val _onVerifyPhoneNumberSuccess = MutableLiveData<Boolean>()

    /**
     * Unit events like this one carry no payload. Observers react only to the fact that they
     * fired.
     */
    private val _onRedirectToReferralActivity = MutableLiveData<Unit>()

    val onRedirectToReferralActivity: LiveData<Unit> get() = _onRedirectToReferralActivity

    private val _onRedirectToDocumentActivity = MutableLiveData<Unit>()

    val onRedirectToDocumentActivity: LiveData<Unit> get() = _onRedirectToDocumentActivity


    /**
     * Holds the loginBy value of the failed social login, so the sign-up screen receives the same
     * provider string.
     */
    private val _onRedirectToSignUpActivity = MutableLiveData<String>()

    val onRedirectToSignUpActivity: LiveData<String> get() = _onRedirectToSignUpActivity

    /**
     * Holds data.user from the login response. It is posted only when the redirect string selects
     * the main drawer.
     */
    private val _onRedirectToMainActivity = MutableLiveData<SignInUserBody>()

    val onRedirectToMainActivity: LiveData<SignInUserBody> get() = _onRedirectToMainActivity

    private val _onLoading = MutableLiveData<Boolean>()

    val onLoading: LiveData<Boolean> get() = _onLoading

    /**
     * Holds the code from DataState.ErrorCode, converted with toInt.
     */
    private val _onErrorCode = MutableLiveData<Int>()

    val onErrorCode: LiveData<Int> get() = _onErrorCode

    private val _onErrorException = MutableLiveData<Unit>()

    val onErrorException: LiveData<Unit> get() = _onErrorException

    private val _onRedirectToVerifyOTPCode = MutableLiveData<Unit>()

    val onRedirectToVerifyOTPCode: LiveData<Unit> get() = _onRedirectToVerifyOTPCode

    private val _onRedirectToRegisterActivity = MutableLiveData<Unit>()

    val onRedirectToRegisterActivity: LiveData<Unit> get() = _onRedirectToRegisterActivity

    private val _onInvalidPassword = MutableLiveData<Unit>()

    val onInvalidPassword: LiveData<Unit> get() = _onInvalidPassword

    private val _onVerifyOTPSuccess = MutableLiveData<VerifyOTPCodeResponseData>()

    val onVerifyOTPSuccess: LiveData<VerifyOTPCodeResponseData> get() = _onVerifyOTPSuccess

    private val _onVerifyOTPError = MutableLiveData<Unit>()

    val onVerifyOTPError: LiveData<Unit> get() = _onVerifyOTPError

    /**
     * Delegates directly to the phone-verification use case and has no side effects.
     */
    fun isSMSVerificationEnabled(): Boolean {
        return verifyPhoneNumberUseCase.isSMSFactorEnabled()
    }

    fun manualLogin(
        phoneNumber: String,
        phoneCode: String,
        password: String,
        appVersion: String
    ) {
        viewModelScope.launch {
            // postValue can be called from any thread. A true quickly followed by a false may
            // reach observers only as the last value.
            _onLoading.postValue(true)
            logInUseCase.bindManualLogin(
                phoneNumber = phoneNumber,
                countryCode = phoneCode,
                password = password,
                appVersion = appVersion
            )
            // Every state the flow emits is handled here. A success without the success flag does
            // not raise a generic error.
            logInUseCase.invoke().collect(object : FlowCollector<DataState<SignInRequestResponse>> {
                override suspend fun emit(value: DataState<SignInRequestResponse>) {
                    when (value) {
                        is DataState.Success -> {
                            // If the request succeeds but success is false, loading is cleared
                            // and an invalid password is reported.
                            if (value.data.success) {
                                // The session is saved before the server check. Loading stays true
                                // on this path and is cleared inside checkServerStatus.
                                logInUseCase.saveSessionInfo(data = value.data.data)
                                checkServerStatus(value.data.data)
                            } else {
                                _onLoading.postValue(false)
                                _onInvalidPassword.postValue(Unit)
                            }
                        }

                        is DataState.Error -> {
                            _onLoading.postValue(false)
                            _onErrorException.postValue(Unit)
                        }

                        is DataState.ErrorCode -> {
                            _onLoading.postValue(false)
                            _onErrorCode.postValue(value.code.toInt())

                        }

                        else -> {
                            _onLoading.postValue(false)
                            _onInvalidPassword.postValue(Unit)
                        }
                    }
                }
            })
        }
    }

    fun socialLogin(email: String, socialId: String, loginBy: String, appVersion: String) {
        viewModelScope.launch {
            _onLoading.postValue(true)
            logInUseCase.bindSocialLogin(
                email = email,
                socialId = socialId,
                appVersion = appVersion,
                loginBy = loginBy
            )
            logInUseCase.invoke().collect(object : FlowCollector<DataState<SignInRequestResponse>> {
                override suspend fun emit(value: DataState<SignInRequestResponse>) {
                    when (value) {
                        is DataState.Success -> {
                            // Same success path as manual login: save the session, then check the
                            // server and redirect.
                            if (value.data.success) {
                                logInUseCase.saveSessionInfo(value.data.data)
                                checkServerStatus(value.data.data)
                            } else {
                                // An unsuccessful social login goes to sign-up instead of
                                // reporting a password error.
                                _onLoading.postValue(false)
                                _onRedirectToSignUpActivity.postValue(loginBy)
                            }
                        }

                        is DataState.Error -> {
                            _onLoading.postValue(false)
                            _onErrorException.postValue(Unit)
                        }

                        is DataState.ErrorCode -> {
                            _onLoading.postValue(false)
                            _onErrorCode.postValue(value.code.toInt())

                        }

                        else -> {
                            // Any other DataState subtype also leads to sign-up with the same
                            // loginBy.
                            _onLoading.postValue(false)
                            _onRedirectToSignUpActivity.postValue(loginBy)
                        }
                    }
                }
            })
        }
    }

    fun verifyOTPCode(phone: String, countryPhoneCode: String, code: String) {
        viewModelScope.launch {
            _onLoading.postValue(true)
            // The tag is always REGISTER_USER here, whatever flow called verifyOTPCode.
            verifyPhoneNumberUseCase.bindVerifyOTPCode(
                phone = phone,
                countryPhoneCode = countryPhoneCode,
                tag = "REGISTER_USER",
                code = code
            )
            verifyPhoneNumberUseCase.verifyOTPCode()
                .collect(object :
                    FlowCollector<DataState<ResponseData<VerifyOTPCodeResponseData>>> {
                    override suspend fun emit(value: DataState<ResponseData<VerifyOTPCodeResponseData>>) {
                        // Loading is cleared before branching, so it ends on any emitted state,
                        // including errors.
                        _onLoading.postValue(false)
                        when (value) {
                            is DataState.Success -> {
                                // value.data.data is the payload inside the ResponseData wrapper.
                                _onVerifyOTPSuccess.postValue(value.data.data)
                            }

                            else -> {
                                // Every non-success state collapses into one OTP error event. No
                                // code is forwarded.
                                _onVerifyOTPError.postValue(Unit)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Returns the launched Job, so a caller can cancel or await the verification.
     */
    fun verifyPhoneNumber(phoneNumber: String, phoneCode: String): Job {
        return viewModelScope.launch {
            _onLoading.postValue(true)
            verifyPhoneNumberUseCase.bindVerifyPhoneNumber(phoneNumber, phoneCode)

            verifyPhoneNumberUseCase.verifyPhoneNumber()
                .collect(object :
                    FlowCollector<DataState<ResponseData<VerifyPhoneNumberResponseBody>>> {
                    override suspend fun emit(value: DataState<ResponseData<VerifyPhoneNumberResponseBody>>) {
                        // As in verifyOTPCode, loading is cleared first for each emitted state.
                        _onLoading.postValue(false)
                        when (value) {
                            is DataState.Success -> {
                                // Only code 102 counts as verified. Any other code on a successful
                                // response, for example 200, sends the user to OTP entry instead.
                                if (value.data.code == 102) {
                                    _onVerifyPhoneNumberSuccess.postValue(true)
                                } else {
                                    _onRedirectToVerifyOTPCode.postValue(Unit)
                                }
                            }

                            is DataState.Error -> {
                                _onErrorException.postValue(Unit)
                            }

                            is DataState.ErrorCode -> {
                                _onErrorCode.postValue(value.code.toInt())
                            }

                            else -> {
                                // Other DataState subtypes are shown as a generic exception.
                                _onErrorException.postValue(Unit)
                            }
                        }
                    }
                })
        }
    }

    // Uses the account's own server URLs only when that server answers; otherwise clears them.
    private fun checkServerStatus(data: Data) {
        // With no account base URL, the server check is skipped. Loading is cleared and
        // redirection runs right away, in the caller's coroutine.
        if (data.apiBaseUrl.isNullOrEmpty()) {
            _onLoading.postValue(false)
            // Both URLs are reset here, so values from an earlier login do not carry over.
            ApiClient.baseUrl = ""
            ApiClient.socketUrl = ""
            checkLoginRedirection(logInUseCase.checkLoginRedirection(), data)
        } else {
            // The server check runs in its own coroutine. Redirection therefore waits until a
            // state has been collected.
            viewModelScope.launch {
                // Loading is cleared, and the redirect is evaluated, once per emitted state. A
                // flow that emits twice would post the redirect twice.
                checkServerUseCase.invoke().collect {
                    _onLoading.postValue(false)
                    when (it) {
                        is DataState.Success -> {
                            // The account's URLs replace ApiClient's global ones only after the
                            // check succeeds. For example, if a non-empty apiBaseUrl is stored but
                            // the server check fails, both fields are left empty.
                            ApiClient.baseUrl = data.apiBaseUrl
                            ApiClient.socketUrl = data.socketUrl
                        }

                        else -> {
                            ApiClient.baseUrl = ""
                            ApiClient.socketUrl = ""
                        }
                    }
                    // The redirect string is read from the use case only after the URLs are
                    // settled.
                    checkLoginRedirection(logInUseCase.checkLoginRedirection(), data)
                }
            }
        }
    }

    /**
     * A redirection string not listed below posts nothing. Loading has already been cleared by
     * then, so the screen stays idle.
     */
    private fun checkLoginRedirection(redirection: String, data: Data) {
        when (redirection) {
            "REDIRECT_TO_MAIN_DRAWER_ACTIVITY" -> {
                // Only this branch passes data onward, and it passes just the user object.
                _onRedirectToMainActivity.postValue(data.user)
            }
            "REDIRECT_TO_DOCUMENT_ACTIVITY" -> {
                _onRedirectToDocumentActivity.postValue(Unit)
            }
            "REDIRECT_TO_REFERRAL_ACTIVITY" -> {
                _onRedirectToReferralActivity.postValue(Unit)
            }
        }
    }
}
