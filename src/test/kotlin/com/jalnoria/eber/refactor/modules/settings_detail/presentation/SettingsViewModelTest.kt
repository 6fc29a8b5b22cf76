/*
 * Checks that a failed settings-detail request leaves the view model in Error, not stuck in
 * Loading. A fake API returns a canned ApiResult and ignores the form it gets. settle wires it
 * through the remote and local data sources, the repository and the use case, and calls
 * getSettingsDetail. It then pumps the main looper until the state is neither null nor Loading, or
 * five seconds pass. An HTTP failure keeps its status code, and a thrown IOException still ends in
 * Error.
 */
package com.jalnoria.eber.refactor.modules.settings_detail.presentation

import android.os.Looper
import app.util.PreferenceHelper
import com.jalnoria.eber.models.responsemodels.SettingsDetailsResponse
import com.jalnoria.eber.refactor.modules.settings_detail.data.api.SettingsApi
import com.jalnoria.eber.refactor.modules.settings_detail.data.datasources.SettingsLocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.settings_detail.data.datasources.SettingsRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.settings_detail.data.repository.SettingsRepositoryImpl
import com.jalnoria.eber.refactor.modules.settings_detail.domain.entity.SettingsDetailForm
import com.jalnoria.eber.refactor.modules.settings_detail.domain.use_cases.GetSettingsDetailUseCaseImpl
import com.jalnoria.eber.refactor.modules.settings_detail.presentation.SettingsViewModel.SettingsUiState
import java.io.IOException
import network.ApiError
import network.ApiErrorResult
import network.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    private class FakeApi(val answer: () -> ApiResult<SettingsDetailsResponse>) : SettingsApi {
        override suspend fun getSettingsDetail(form: SettingsDetailForm): ApiResult<SettingsDetailsResponse> = answer()
    }

    /** The state the view model settles on (past Loading) for the settings request [api] answers. */
    private fun settle(api: FakeApi): SettingsUiState {
        // Nothing is stored in preferences first; these cases never depend on the local values.
        val preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        val viewModel = SettingsViewModel(
            GetSettingsDetailUseCaseImpl(SettingsRepositoryImpl(SettingsLocalDataSourceImpl(preferences), SettingsRemoteDataSourceImpl(api)))
        )
        viewModel.getSettingsDetail("1.0")
        val deadline = System.currentTimeMillis() + 5000
        // A null state counts as Loading, so the loop waits through both the initial empty state
        // and Loading itself.
        while ((viewModel.uiState.value ?: SettingsUiState.Loading) is SettingsUiState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // If the deadline passed while still Loading, this returns Loading and the cast in the
        // test fails.
        return viewModel.uiState.value!!
    }

    @Test
    fun aFailedSettingsRequestEndsLoadingWithAnError() {
        val refused = FakeApi {
            ApiErrorResult(Response.error<SettingsDetailsResponse>(500, "{}".toResponseBody("application/json".toMediaType())))
        }
        // A 500 response ends in Error with errorCode 500.
        assertEquals(500, (settle(refused) as SettingsUiState.Error).errorCode)

        val offline = FakeApi { ApiError(IOException("offline")) }
        // A thrown IOException also ends in Error, with errorCode 0.
        assertEquals(0, (settle(offline) as SettingsUiState.Error).errorCode)
    }
}
