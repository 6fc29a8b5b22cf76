/*
 * Tests the documents step of sign-up: AuthenticationViewModel with its real upload and status use
 * cases, reading the session from preferences through LocalDataSourceImpl, and a fake data source
 * in place of the server. The fake replays one fixed DataState for either call and records what it
 * was given, so each test checks both the UI state the view model settles on and the request it
 * built. settle idles the main looper until uiState leaves Loading or five seconds pass.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel

import android.os.Looper
import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.datasource.AuthenticationDataSource
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthDetails
import com.jalnoria.eber.refactor.modules.auth.signup.documents.data.models.AuthenticationResponse
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.entity.UploadDocumentForm
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.GetAuthenticationDetailsUseCaseImpl
import com.jalnoria.eber.refactor.modules.auth.signup.documents.domain.use_cases.UploadDocumentsUseCaseImpl
import com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.viewmodel.AuthenticationViewModel.AuthenticationUiState
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthenticationViewModelTest {

    /** Stands for the server side of the documents step. */
    private class FakeDataSource(val answer: DataState<AuthenticationResponse>) : AuthenticationDataSource {
        var uploaded: UploadDocumentForm? = null
        var askedFor: Pair<String, String>? = null
        override fun getAuthenticationDetails(userId: String, token: String): Flow<DataState<AuthenticationResponse>> {
            askedFor = userId to token
            return flowOf(answer)
        }

        override fun uploadDocument(requestForm: UploadDocumentForm): Flow<DataState<AuthenticationResponse>> {
            // The form is copied on receipt, so later changes to the view model's form object
            // cannot alter what the test inspects.
            uploaded = requestForm.copy()
            return flowOf(answer)
        }
    }

    private fun viewModel(source: FakeDataSource): AuthenticationViewModel {
        val preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        // The user id and token written here are the ones both use cases must attach to their
        // requests.
        preferences.putUserId("user-3")
        preferences.putSessionToken("token-3")
        val local = LocalDataSourceImpl(preferences)
        return AuthenticationViewModel(
            UploadDocumentsUseCaseImpl(local, source),
            GetAuthenticationDetailsUseCaseImpl(local, source)
        )
    }

    private fun settle(viewModel: AuthenticationViewModel): AuthenticationUiState {
        val deadline = System.currentTimeMillis() + 5000
        // A null uiState also ends the loop at once, and the !! below then fails the test.
        while (viewModel.uiState.value is AuthenticationUiState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return viewModel.uiState.value!!
    }

    @Test
    fun uploadSendsBothPicturesTheDocumentAndTheSession() {
        val response = AuthenticationResponse(true, AuthDetails("selfie-url", "id-url", "V-12345678", 1))
        val source = FakeDataSource(DataState.Success(response))
        val viewModel = viewModel(source)
        viewModel.userPicturePath = "/pictures/selfie.jpg"
        viewModel.identificationPicturePath = "/pictures/id.jpg"

        // Only the document number is passed; the two picture paths come from the view model
        // properties set above.
        viewModel.uploadDocuments("V-12345678")

        // assertSame: the Success state must carry the very response object the fake returned, not
        // a copy.
        assertSame(response, (settle(viewModel) as AuthenticationUiState.Success).data)
        val sent = source.uploaded!!
        assertEquals("/pictures/selfie.jpg", sent.picturePath)
        assertEquals("/pictures/id.jpg", sent.identificationPath)
        assertEquals("V-12345678", sent.userDocument)
        assertEquals("user-3", sent.userId)
        assertEquals("token-3", sent.token)
    }

    @Test
    fun statusCheckAsksWithTheSessionAndReportsTheServerCode() {
        // The server code arrives as the string 451 inside ErrorCode; the view model must expose
        // it as the Int 451.
        val source = FakeDataSource(DataState.ErrorCode("451"))
        val viewModel = viewModel(source)

        viewModel.getAuthenticationStatus()

        assertEquals(451, (settle(viewModel) as AuthenticationUiState.Error).errorCode)
        // The status check must take the user id and token from preferences, not from arguments.
        assertEquals("user-3" to "token-3", source.askedFor)
    }
}
