/*
 * Each case gives the client a fixed answer from an OkHttp interceptor and collects every state
 * that runRemoteApiCall emits into a list. A 200 with JSON must yield one Success holding the
 * parsed body. A 401 must yield one ErrorCode carrying the status as text. An interceptor that
 * throws must yield one Error holding the IOException.
 */
package com.jalnoria.eber.refactor.utils

import app.result.ResultCallAdapterFactory
import java.io.IOException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.ApiResult
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET

/**
 * A Retrofit call built the way RetrofitModule builds it (result call adapter) and run through
 * runRemoteApiCall, as the repositories do.
 */
class RunRemoteApiCallTest {

    /**
     * Gson fills total from the JSON key of the same name.
     */
    data class Fare(val total: Double)

    interface FareApi {
        @GET("fare")
        suspend fun fare(): ApiResult<Fare>
    }

    /**
     * The interceptor answers itself and never proceeds down the chain, so the loopback base URL
     * is never contacted. Retrofit tries converters in the order added, and Scalars only handles
     * strings and primitives, so Fare still goes to Gson.
     */
    private fun api(answer: (Interceptor.Chain) -> Response): FareApi =
        Retrofit.Builder()
            .baseUrl("http://127.0.0.1/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor(answer)).build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(ResultCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FareApi::class.java)

    /**
     * Builds a minimal response for the intercepted request. OkHttp's builder requires the
     * request, protocol, code and message.
     */
    private fun reply(chain: Interceptor.Chain, code: Int, body: String) = Response.Builder()
        .request(chain.request())
        .protocol(Protocol.HTTP_1_1)
        .code(code)
        .message("status $code")
        .body(body.toResponseBody("application/json".toMediaType()))
        .build()

    /**
     * toList gathers every emission until the flow completes, so each assert also checks how many
     * states came out.
     */
    private fun states(api: FareApi): List<DataState<Fare>> = runBlocking {
        flow {
            // Only onSuccess is supplied. The ErrorCode and Error states expected below come from
            // runRemoteApiCall itself.
            runRemoteApiCall<Fare, Fare>(
                onSuccess = { emit(DataState.Success(it.data)) },
                apiCall = { api.fare() },
            )
        }.toList()
    }

    @Test
    fun successHttpErrorAndFailureBecomeTheirStates() {
        assertEquals(
            listOf(DataState.Success(Fare(12.5))),
            states(api { reply(it, 200, """{"total":12.5}""") })
        )
        // The 401 surfaces as the string "401". Its JSON body does not appear in the state.
        assertEquals(
            listOf(DataState.ErrorCode("401")),
            states(api { reply(it, 401, """{"success":false}""") })
        )
        // A throw inside the interceptor is a transport failure. It must arrive as one Error
        // wrapping an IOException rather than escape toList.
        val failure = states(api { throw IOException("no route to host") })
        assertEquals(1, failure.size)
        assertTrue((failure[0] as DataState.Error).exception is IOException)
    }
}
