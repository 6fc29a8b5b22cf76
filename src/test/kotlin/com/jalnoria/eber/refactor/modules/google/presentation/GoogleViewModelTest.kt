/*
 * Checks that the Google view model's reverse-geocode call builds its query from the point and the
 * stored key, and maps the API result to UI state. A fake API records the parameter map and
 * returns a canned ApiResult. lookUp stores a key in preferences, wires the fake through the
 * remote data source and use case, and calls getGoogleGeoCode. It then pumps the main looper for
 * up to five seconds until a state is published. A success passes the raw body through, and an
 * HTTP error yields its status code.
 */
package com.jalnoria.eber.refactor.modules.google.presentation

import android.os.Looper
import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSourceImpl
import com.jalnoria.eber.refactor.modules.google.data.api.GoogleApi
import com.jalnoria.eber.refactor.modules.google.data.datasource.GoogleRemoteDataSourceImpl
import com.jalnoria.eber.refactor.modules.google.domain.use_cases.GetGoogleGeoCodeUseCase
import com.jalnoria.eber.refactor.modules.google.presentation.GoogleViewModel.GeoCodeUiState
import network.ApiErrorResult
import network.ApiResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class GoogleViewModelTest {

    /**
     * The answer is built per call, so each lookUp gets a fresh response body to read.
     */
    private class FakeApi(val answer: () -> ApiResult<ResponseBody>) : GoogleApi {
        var sent: Map<String, String>? = null
        override suspend fun getGoogleGeocode(params: Map<String, String>): ApiResult<ResponseBody> {
            sent = params
            return answer()
        }
    }

    private fun lookUp(api: FakeApi, latitude: Double, longitude: Double): GeoCodeUiState {
        val preferences = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        // This key must come back as the request's "key" parameter.
        preferences.putAndroidUserAppGoogleKey("maps-key")
        val viewModel = GoogleViewModel(
            GetGoogleGeoCodeUseCase(GoogleRemoteDataSourceImpl(api), LocalDataSourceImpl(preferences))
        )
        viewModel.getGoogleGeoCode(latitude, longitude)
        val deadline = System.currentTimeMillis() + 5000
        // idle() lets the view model post its state on the main looper; if none arrives within
        // five seconds, the !! below fails rather than hangs.
        while (viewModel.geoCodeUiState.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return viewModel.geoCodeUiState.value!!
    }

    @Test
    fun geocodeAsksForThePointWithTheStoredKeyAndMapsTheAnswer() {
        val ok = FakeApi {
            ApiResult.ApiResultSuccess(Response.success("{\"status\":\"OK\"}".toResponseBody()))
        }
        val success = lookUp(ok, 12.5, -3.25) as GeoCodeUiState.Success
        // The Success state holds the unparsed ResponseBody, and string() reads exactly what the
        // fake returned.
        assertEquals("{\"status\":\"OK\"}", success.data.string())
        // The point is sent as one "latlng" value: latitude and longitude joined by a comma with
        // no space, so 12.5 and -3.25 give "12.5,-3.25".
        assertEquals("12.5,-3.25", ok.sent!!["latlng"])
        assertEquals("maps-key", ok.sent!!["key"])

        val denied = FakeApi {
            ApiErrorResult(Response.error<ResponseBody>(403, "{}".toResponseBody("application/json".toMediaType())))
        }
        // A 403 response ends in Error carrying that status code.
        assertEquals(403, (lookUp(denied, 1.0, 2.0) as GeoCodeUiState.Error).errorCode)
    }
}
