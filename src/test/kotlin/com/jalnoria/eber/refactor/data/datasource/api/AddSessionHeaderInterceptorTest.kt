/*
 * Checks, under Robolectric, that the session header interceptor reads the user id and token from
 * preferences on each request, not once when the client is built. The OkHttp client chains the
 * session interceptor, the JSON header interceptor and a last interceptor that records each
 * request and answers 200 with an empty JSON object. Changing the stored token between two calls
 * must show up in the second request's headers.
 */
package com.jalnoria.eber.refactor.data.datasource.api

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSourceImpl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddSessionHeaderInterceptorTest {

    @Test
    fun everyRequestCarriesTheSessionStoredAtThatMoment() {
        val preferences = PreferenceHelper.get(RuntimeEnvironment.getApplication())
        val sent = mutableListOf<Request>()
        val client = OkHttpClient.Builder()
            .addInterceptor(AddSessionHeaderInterceptor(LoggedUserDataSourceImpl(preferences)))
            .addInterceptor(AddJsonHeaderInterceptor())
            .addInterceptor(Interceptor { chain ->
                sent += chain.request()
                // The last interceptor never calls chain.proceed, so it ends the chain and builds
                // the response itself. The request it records is the one both header interceptors
                // have already rewritten.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("{}".toResponseBody()).build()
            })
            .build()
        val request = Request.Builder().url("http://127.0.0.1/user").build()

        preferences.putUserId("u-1")
        preferences.putSessionToken("t-1")
        client.newCall(request).execute().close()
        // Only the token changes here, so the second call shows whether the interceptor reads the
        // token again for each request.
        preferences.putSessionToken("t-2")
        client.newCall(request).execute().close()

        assertEquals("u-1", sent[0].header("user_id"))
        assertEquals("t-1", sent[0].header("token"))
        assertEquals("t-2", sent[1].header("token"))
    }
}
