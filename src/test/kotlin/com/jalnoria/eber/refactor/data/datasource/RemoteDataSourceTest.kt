/*
 * Tests a remote data source that reads the user id and session token from preferences and sends
 * them in a BaseBody to the address API. It wraps the outcome in a ResultHandler: Success with the
 * body, ApiError with the HTTP code, or Error with the exception message.
 */
package com.jalnoria.eber.refactor.data.datasource

import org.robolectric.RuntimeEnvironment
import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.api.AddressApi
import com.jalnoria.eber.refactor.domain.model.api.BaseBody
import com.jalnoria.eber.refactor.modules.address.data.model.SaveAddressResponse
import com.jalnoria.eber.refactor.utils.ResultHandler
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {

    /**
     * The fake keeps the last body it was sent and answers through a lambda, so each case can
     * return a success, return an error response or throw.
     */
    private class FakeAddressApi(val answer: () -> Response<SaveAddressResponse>) : AddressApi {
        var sent: BaseBody? = null
        override suspend fun getSavedAddresses(body: BaseBody): Response<SaveAddressResponse> {
            sent = body
            return answer()
        }
    }

    @Test
    fun savedAddressesSendTheStoredCredentialsAndMapEachOutcome() = runBlocking {
        val preferences = PreferenceHelper.get(RuntimeEnvironment.getApplication())
        // These stored values must be the ones that reach the request body.
        preferences.putUserId("user-7")
        preferences.putSessionToken("token-7")

        val saved = SaveAddressResponse()
        val ok = FakeAddressApi { Response.success(saved) }
        val success = RemoteDataSource(preferences, ok).getSavedAddresses()
        // assertSame checks that the data is the very response object the API returned.
        assertSame(saved, (success as ResultHandler.Success).data)
        assertEquals("user-7", ok.sent!!.user_id)
        assertEquals("token-7", ok.sent!!.token)

        val refused = RemoteDataSource(preferences, FakeAddressApi {
            Response.error(500, "{}".toResponseBody("application/json".toMediaType()))
        }).getSavedAddresses()
        // A 500 response maps to ApiError with code 500 rather than throwing.
        assertEquals(500, (refused as ResultHandler.ApiError).errorCode)

        // The IOException thrown by the API is caught and becomes an Error carrying its message
        // "offline".
        val offline = RemoteDataSource(preferences, FakeAddressApi { throw IOException("offline") })
            .getSavedAddresses()
        assertEquals("offline", (offline as ResultHandler.Error).msg)
    }
}
