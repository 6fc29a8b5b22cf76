/*
 * Checks how the delete-account view model turns each kind of API result into UI state, and what
 * it sends. A fake API records the input it gets and returns a canned ApiResult. run wires that
 * fake through the data source and use case, stores a session in preferences and calls
 * deleteAccount. It then pumps the main looper until a state appears. Three outcomes are covered:
 * a success, an HTTP error status and a thrown IOException.
 */
package com.jalnoria.eber.refactor.modules.delete_account.presentation

import android.os.Looper
import app.util.PreferenceHelper
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.delete_account.data.api.DeleteAccountApi
import com.jalnoria.eber.refactor.modules.delete_account.data.datasource.DeleteAccountDataSourceImpl
import com.jalnoria.eber.refactor.modules.delete_account.domain.entity.DeleteAccountInput
import com.jalnoria.eber.refactor.modules.delete_account.domain.use_case.DeleteAccountUseCase
import com.jalnoria.eber.refactor.modules.delete_account.presentation.DeleteAccountViewModel.DeleteAccountUiState
import java.io.IOException
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class DeleteAccountViewModelTest {

    /**
     * The answer is a lambda, so the result is built at call time, inside the view model's
     * request.
     */
    private class FakeApi(val answer: () -> ApiResult<IsSuccessResponse>) : DeleteAccountApi {
        /**
         * Holds the last input the view model sent; it stays null if the request never reaches the
         * API.
         */
        var sent: DeleteAccountInput? = null
        override suspend fun deleteAccount(deleteAccountInput: DeleteAccountInput): ApiResult<IsSuccessResponse> {
            sent = deleteAccountInput
            return answer()
        }
    }

    private fun run(api: FakeApi): DeleteAccountUiState {
        // The user id and token are stored before the use case is built; the success case checks
        // that both reach the request.
        val preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        preferences.putUserId("user-9")
        preferences.putSessionToken("token-9")
        val viewModel = DeleteAccountViewModel(
            DeleteAccountUseCase(DeleteAccountDataSourceImpl(api), LocalDataSourceImpl(preferences))
        )
        // The call returns before the state is set, so the loop below gives the work up to five
        // seconds to finish.
        viewModel.deleteAccount()
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.accountUiState.value == null && System.currentTimeMillis() < deadline) {
            // idle() runs anything posted to the main looper, which lets the view model publish
            // its state; after the deadline, the !! below fails instead of the test hanging.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return viewModel.accountUiState.value!!
    }

    @Test
    fun deleteSendsTheSessionAndMapsEachOutcome() {
        val answer = IsSuccessResponse()
        val ok = FakeApi { ApiResult.ApiResultSuccess(Response.success(answer)) }
        // assertSame: the Success state carries the very response object the API returned, not a
        // copy.
        assertSame(answer, (run(ok) as DeleteAccountUiState.Success).data)
        assertEquals("user-9", ok.sent!!.userId)
        assertEquals("token-9", ok.sent!!.token)
        // The request carries type 10, a value the test itself never supplies.
        assertEquals(10, ok.sent!!.type)

        val refused = FakeApi {
            ApiErrorResult(Response.error<IsSuccessResponse>(401, "{}".toResponseBody("application/json".toMediaType())))
        }
        // An HTTP error response surfaces as Error with its status code, here 401.
        assertEquals(401, (run(refused) as DeleteAccountUiState.Error).errorCode)

        val offline = FakeApi { ApiError(IOException("offline")) }
        val failure = run(offline)
        // A thrown IOException becomes Failure, and the exception keeps its original message.
        assertTrue(failure is DeleteAccountUiState.Failure)
        assertEquals("offline", (failure as DeleteAccountUiState.Failure).exception.message)
    }
}
