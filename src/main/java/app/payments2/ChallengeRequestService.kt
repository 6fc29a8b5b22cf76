package app.payments2

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Utility for executing 3DS challenge requests.
 */
class ChallengeRequestService {

    /**
     * Executes a 3DS challenge request in an HTTP (Retrofit) client based on the provided method.
     *
     * @param api The Retrofit interface to use.
     * @param md Merchant data from the 3DS challenge.
     * @param method The HTTP method to use ("POST" or "GET").
     * @param contentType The content type for the request header.
     * @param paReq Payment authentication request data.
     * @return The response body as a string.
     * @throws IllegalArgumentException If the method is not supported.
     */
    private fun executeChallengeRequest(
        method: String,
        api: ChallengeApi,
        url: String,
        contentType: String,
        md: String,
        paReq: String,
    ): String {
        // Matching is exact and case-sensitive, so "post" or "PUT" throws
        // IllegalArgumentException.
        val call = when (method) {
            "POST" -> {
                api.postChallenge(url, mapOf("Content-Type" to contentType), md, paReq)
            }
            "GET" -> {
                api.getChallenge(url, mapOf("Content-Type" to contentType), md, paReq)
            }
            else -> throw IllegalArgumentException("Unsupported method: $method")
        }

        val response = call.execute()
        // A non-2xx response does not throw. It returns a string starting with "Request failed: ",
        // so callers must check the text. An empty success body gives "".
        return if (response.isSuccessful) {
            response.body()?.string() ?: ""
        } else {
            "Request failed: ${response.errorBody()?.string()}"
        }
    }

    /**
     * Sends a 3DS challenge request (POST/GET) to the ACS (Access Control Server).
     *
     * This function builds the appropriate HTTP request based on the method, content type,
     * and merchant data (MD) and payment authentication request (PaReq) provided.
     *
     * @param md Merchant data from the 3DS challenge.
     * @param paReq Payment authentication request data.
     * @param contentType The content type for the request header.
     * @param method The HTTP method to use ("POST" or "GET").
     * @param url The URL to which the request is sent.
     * @return A single that emits the response string.
     */
    fun fetchChallengeResult(
        md: String,
        paReq: String,
        contentType: String,
        method: String,
        url: String
    ): Single<String> {
        // Retrofit needs a base URL to build. The absolute url passed through @Url replaces it on
        // each request.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://checkoutshopper-test.adyen.com/")
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        val service = retrofit.create(ChallengeApi::class.java)

        return Single.fromCallable {
            executeChallengeRequest(method, service, url, contentType, md, paReq)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * This must stay declared before httpClient. Property initializers run in declaration order,
     * and httpClient reads this value while being built.
     */
    private val loggingInterceptorClient = HttpLoggingInterceptor().apply {
        // NONE makes the interceptor write nothing, so MD and PaReq never reach the log.
        level = HttpLoggingInterceptor.Level.NONE
    }

    /** OkHttp client with a logging interceptor that does not write challenge data to the log. */
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptorClient)
        .build()
}
