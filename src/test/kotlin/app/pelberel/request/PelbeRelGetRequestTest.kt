/*
 * Tests a GET request that goes through a raw request repository to an API returning RxJava
 * Singles of raw Retrofit responses. A JSON body must come back as parsed data with no error. A
 * failed call must come back as the same exception with no data.
 */
package app.pelberel.request

import android.os.Looper
import app.requests.RawRequestApi
import app.requests.RawRequestRepository
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class PelbeRelGetRequestTest {

    /**
     * The fake records the last URL it was asked for and answers every call with the given Single.
     * postRaw only fills out the interface.
     */
    private class FakeApi(private val answer: Single<Response<ResponseBody>>) : RawRequestApi {
        var requested: String? = null
        override fun getRawResponse(url: String): Single<Response<ResponseBody>> {
            requested = url
            return answer
        }

        override fun postRaw(url: String, body: String): Single<Response<ResponseBody>> = answer
    }

    @Test
    fun aJsonAnswerBecomesTheDataAndAFailureTheError() {
        val json = "{\"title\":\"Banks\",\"items\":2}".toResponseBody("application/json".toMediaType())
        val api = FakeApi(Single.just(Response.success(json)))
        val result = PelbeRelGetRequest(RawRequestRepository(api)).fetchData("https://host/screen/1")
        // Idling the main looper first lets any work queued on the main thread run before
        // blockingGet waits for the result.
        shadowOf(Looper.getMainLooper()).idle()
        val ok = result.blockingGet()
        assertEquals("https://host/screen/1", api.requested)
        // Reading "title" from the data map shows the JSON body was parsed into keys.
        assertEquals("Banks", ok.data!!["title"])
        assertNull(ok.error)

        val failure = IOException("offline")
        val failed = PelbeRelGetRequest(RawRequestRepository(FakeApi(Single.error(failure))))
            .fetchData("https://host/screen/2")
        shadowOf(Looper.getMainLooper()).idle()
        val error = failed.blockingGet()
        // assertSame checks that the error is the very exception the API emitted, not a wrapper
        // around it.
        assertSame(failure, error.error)
        assertNull(error.data)
    }
}
