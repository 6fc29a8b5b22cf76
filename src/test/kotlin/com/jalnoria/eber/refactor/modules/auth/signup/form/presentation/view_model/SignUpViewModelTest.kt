/*
 * Drives SignUpViewModel through SignUpUseCaseImpl with a real SignUpRepository, CipherHelper and
 * preferences, and only SignUpApi faked. The fake answers the phone check with a fixed
 * ResponseData and the sign-up with a fixed user whose success flag follows signUpCode, while
 * recording each request body and the OTP header. await polls a LiveData while idling the main
 * looper until it has a value or five seconds pass. Tests cover a taken against a free phone
 * number, a sign-up that must carry the OTP token and store the returned session, and a refused
 * sign-up whose code reaches onErrorCode.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.form.presentation.view_model

import android.os.Looper
import androidx.lifecycle.LiveData
import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.domain.model.api.EncryptRequestBody
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.api.SignUpApi
import com.jalnoria.eber.refactor.modules.auth.signup.form.data.datasource.SignUpRepository
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.CityResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.SignUpResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.User
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberRequestData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.entity.VerifyPhoneNumberResponseData
import com.jalnoria.eber.refactor.modules.auth.signup.form.domain.use_case.SignUpUseCaseImpl
import com.jalnoria.eber.refactor.utils.base.ResponseData
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper
import network.ApiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class SignUpViewModelTest {

    /** The sign-up endpoints: the phone check answers with the given code, the sign-up with signUpCode (200: success). */
    private class FakeSignUpApi(val phoneCheck: ResponseData<VerifyPhoneNumberResponseData>, val signUpCode: Int = 200) : SignUpApi {
        /**
         * Each recorder stays null until its endpoint is called, so the !! reads in the tests fail
         * if the call never happened.
         */
        var checked: VerifyPhoneNumberRequestData? = null
        var signedUp: EncryptRequestBody? = null
        var otpHeader: String? = null

        override suspend fun verifyUserRegister(body: VerifyPhoneNumberRequestData?): ApiResult<ResponseData<VerifyPhoneNumberResponseData>> {
            checked = body
            return ApiResult.ApiResultSuccess(Response.success(phoneCheck))
        }

        override suspend fun signUp(body: EncryptRequestBody?, xTokenOtp: String?): ApiResult<ResponseData<SignUpResponseData>> {
            signedUp = body
            otpHeader = xTokenOtp
            val user = User(id = "new-1", firstName = "Luis", phone = "4149876543", token = "session-new")
            // Both fake answers are HTTP 200; success or refusal travels only inside ResponseData,
            // whose code is signUpCode and whose success flag is true only when that code is 200.
            return ApiResult.ApiResultSuccess(Response.success(
                ResponseData(SignUpResponseData(user, "jwt-new"), "", signUpCode, signUpCode == 200)))
        }

        /**
         * City listing throws, so these tests fail if the sign-up path ever calls it.
         */
        override suspend fun getAllCities(): ApiResult<CityResponseData> = throw UnsupportedOperationException()
    }

    private fun viewModel(api: FakeSignUpApi): SignUpViewModel {
        val context = RuntimeEnvironment.getApplication()
        val preferences = PreferenceHelper.getInstance(context)
        return SignUpViewModel(SignUpUseCaseImpl(CipherHelper(context), SignUpRepository(preferences, api), preferences))
    }

    private fun <T> await(data: LiveData<T>): T? {
        val deadline = System.currentTimeMillis() + 5000
        while (data.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return data.value
    }

    @Test
    fun aRegisteredPhoneIsRefusedAndAFreeOneGoesOn() {
        // Refused inside a 200 reply: code 401 with success false and a message.
        val taken = FakeSignUpApi(ResponseData(VerifyPhoneNumberResponseData(), "phone already registered", 401, false))
        val refused = viewModel(taken)
        refused.verifyPhoneNumber("+58", "4121234567")
        // The taken number must fire onUserAlReadyExist with Unit and leave the success LiveData
        // unset; the request must carry the phone and country code exactly as given.
        assertEquals(Unit, await(refused.onUserAlReadyExist))
        assertNull(refused.onVerifyPhoneNumberSuccess.value)
        assertEquals("4121234567", taken.checked!!.phone)
        assertEquals("+58", taken.checked!!.countryPhoneCode)

        // A separate view model and fake for the free number, so no LiveData value from the
        // refused check carries over.
        val free = viewModel(FakeSignUpApi(ResponseData(VerifyPhoneNumberResponseData("ok"), "", 200, true)))
        free.verifyPhoneNumber("+58", "4149876543")
        assertEquals("ok", await(free.onVerifyPhoneNumberSuccess)!!.result)
    }

    @Test
    fun signUpSendsTheEncryptedFormWithTheOtpTokenAndSavesTheSession() {
        val api = FakeSignUpApi(ResponseData(VerifyPhoneNumberResponseData(), "", 200, true))
        val viewModel = viewModel(api)
        // The OTP token is set on the view model before signUp; it must reach the API as the
        // xTokenOtp argument.
        viewModel.setOTPToken("otp-token-1")

        viewModel.signUp("Luis", "Pérez", "luis@example.com", "secret1", "4149876543", "1.0")

        // jwtToken comes from the SignUpResponseData the fake built.
        assertEquals("jwt-new", await(viewModel.onSignupUserSuccess)!!.jwtToken)
        assertEquals("otp-token-1", api.otpHeader)
        // Only checks that the encrypted body is non-empty; its content is not decoded.
        assertTrue(api.signedUp!!.data.isNotEmpty())
        val preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        // The id and session token are those of the fake's returned user, read back through a
        // fresh getInstance call.
        assertEquals("new-1", preferences.getUserId())
        assertEquals("session-new", preferences.getSessionToken())
    }

    @Test
    fun aSignUpTheServerRefusesShowsItsCode() {
        // signUpCode 402 makes the sign-up reply carry code 402 with success false, still inside
        // an HTTP 200.
        val viewModel = viewModel(FakeSignUpApi(ResponseData(VerifyPhoneNumberResponseData(), "", 200, true), signUpCode = 402))
        viewModel.setOTPToken("otp-token-1")

        viewModel.signUp("Luis", "Pérez", "luis@example.com", "secret1", "4149876543", "1.0")

        // The code from the reply body, 402, is what onErrorCode reports, and no success is
        // posted.
        assertEquals(402, await(viewModel.onErrorCode))
        assertNull(viewModel.onSignupUserSuccess.value)
    }
}
