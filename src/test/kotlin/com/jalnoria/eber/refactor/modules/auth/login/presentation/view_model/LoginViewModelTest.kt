/*
 * Drives LoginViewModel through its real log-in and phone verification use cases, a real
 * LoginRepository and CipherHelper, with only AuthApi replaced by a fake that returns a canned
 * result and keeps the encrypted body it was sent. Before each test the stored user id and token
 * are blanked, so the signed-in check starts false. Results arrive asynchronously, so await polls
 * a LiveData while idling the Robolectric main looper until it holds a value or five seconds pass.
 * One test follows a successful log-in to the saved session and the referral redirect, the other
 * follows a 401 to its error code with no session saved.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation.view_model

import android.os.Looper
import androidx.lifecycle.LiveData
import app.util.PreferenceHelper
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.domain.model.api.EncryptRequestBody
import com.jalnoria.eber.refactor.modules.auth.login.data.api.AuthApi
import com.jalnoria.eber.refactor.modules.auth.login.data.datasource.LoginRepository
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.Data
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInRequestResponse
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.SignInUserBody
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeRequestData
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyOTPCodeResponseData
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyPhoneNumberRequestBody
import com.jalnoria.eber.refactor.modules.auth.login.domain.entity.VerifyPhoneNumberResponseBody
import com.jalnoria.eber.refactor.modules.auth.login.domain.use_case.LogInUseCaseImpl
import com.jalnoria.eber.refactor.modules.auth.login.domain.use_case.VerifyPhoneNumberUseCaseImpl
import com.jalnoria.eber.refactor.modules.check_server.domain.CheckServerUseCase
import com.jalnoria.eber.refactor.utils.base.ResponseData
import com.jalnoria.eber.refactor.utils.cipher.CipherHelper
import network.ApiErrorResult
import network.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    /** The log-in endpoint: answers with the given result and keeps what it was sent. */
    private class FakeAuthApi(val answer: () -> ApiResult<SignInRequestResponse>) : AuthApi {
        /**
         * Holds the last encrypted body passed to signUserIn; it stays null if the log-in endpoint
         * is never called, and the !! in the test then fails.
         */
        var sent: EncryptRequestBody? = null
        override suspend fun signUserIn(baseRequestBody: EncryptRequestBody): ApiResult<SignInRequestResponse> {
            sent = baseRequestBody
            return answer()
        }

        /**
         * The other endpoints throw, so any call to them during these tests fails at once instead
         * of returning a default.
         */
        override suspend fun verifyPhoneNumber(baseRequestBody: VerifyPhoneNumberRequestBody): ApiResult<ResponseData<VerifyPhoneNumberResponseBody>> =
            throw UnsupportedOperationException()

        override suspend fun verifyOTPCode(requestBody: VerifyOTPCodeRequestData): ApiResult<ResponseData<VerifyOTPCodeResponseData>> =
            throw UnsupportedOperationException()

        override suspend fun checkServerStatus(): ApiResult<IsSuccessResponse> =
            throw UnsupportedOperationException()
    }

    private lateinit var preferences: PreferenceHelper

    @Before
    fun signedOut() {
        // This same helper is handed to the repository and both use cases in viewModel, so what
        // they store is what the assertions read.
        preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        preferences.setUserId("")
        preferences.setToken("")
    }

    private fun viewModel(api: FakeAuthApi): LoginViewModel {
        val context = RuntimeEnvironment.getApplication()
        val repository = LoginRepository(preferences, api)
        val cipher = CipherHelper(context)
        return LoginViewModel(
            LogInUseCaseImpl(cipher, repository, preferences),
            VerifyPhoneNumberUseCaseImpl(cipher, repository, preferences),
            CheckServerUseCase(repository)
        )
    }

    /**
     * Returns null if five seconds pass with no value. Each pass idles the main looper so that
     * posted LiveData updates are delivered, then sleeps briefly to let background work advance.
     */
    private fun <T> await(data: LiveData<T>): T? {
        val deadline = System.currentTimeMillis() + 5000
        while (data.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return data.value
    }

    @Test
    fun rightPasswordSavesTheSessionAndMovesOn() {
        val user = SignInUserBody(id = "u-1", firstName = "Ana", phone = "4121234567",
            countryPhoneCode = "+58", token = "session-1", isReferral = 0)
        // A successful sign-in whose user is u-1 with session token session-1 and isReferral 0,
        // wrapped with jwt-1 in the response data.
        val api = FakeAuthApi {
            ApiResult.ApiResultSuccess(Response.success(
                SignInRequestResponse(true, "200", "", Data("jwt-1", user, null, null))))
        }
        val viewModel = viewModel(api)

        viewModel.manualLogin("4121234567", "+58", "secret", "1.0")

        // A signed-in user who has not used a referral code is offered the referral screen.
        assertEquals(Unit, await(viewModel.onRedirectToReferralActivity))
        // Awaited only after the redirect has arrived, by which point loading must be back to
        // false.
        assertFalse(await(viewModel.onLoading)!!)
        // Only checks that a non-empty encrypted payload reached the API; its content is not
        // decoded.
        assertTrue(api.sent!!.data.isNotEmpty())
        // The id and session token stored by the use case come from the user in the response.
        assertEquals("u-1", preferences.getUserId())
        assertEquals("session-1", preferences.getSessionToken())
        assertTrue(preferences.isSignedIn())
    }

    @Test
    fun wrongPasswordIsRefusedWithItsCodeAndNoSession() {
        val api = FakeAuthApi {
            // Response.error with status 401 and a JSON body, wrapped as an ApiErrorResult, is how
            // a refused log-in reaches the repository.
            ApiErrorResult(Response.error<SignInRequestResponse>(401,
                "{\"success\":false}".toResponseBody("application/json".toMediaType())))
        }
        val viewModel = viewModel(api)

        viewModel.manualLogin("4121234567", "+58", "wrong", "1.0")

        // The HTTP status itself, 401, is what onErrorCode reports.
        assertEquals(401, await(viewModel.onErrorCode))
        // Read without waiting, since loading must already be cleared once the error code has been
        // set.
        assertFalse(viewModel.onLoading.value!!)
        assertNull(viewModel.onRedirectToMainActivity.value)
        assertFalse(preferences.isSignedIn())
    }
}
