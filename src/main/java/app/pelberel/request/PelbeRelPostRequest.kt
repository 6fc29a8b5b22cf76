package app.pelberel.request

import app.requests.RawRequestRepository
import eu.e0_2
import org.json.JSONObject
import retrofit2.Response
import rs.a_2
import ur.s_2

class PelbeRelPostRequest(
    private val pelbeRelApi: RawRequestRepository) : ApiRequestBase() {

    /**
     * A response without a body reports nothing to postRequestStatus, neither data nor error.
     */
    private fun onPostSuccess(postRequestStatus: a_2<ApiResult<Map<String, Any?>>>, response: Response<e0_2>) {
        response.body()?.let { responseBody ->
            val result = responseBody.B()
            // The body must be a JSON object; JSONObject throws on arrays or malformed text.
            val responseBodyJson = JSONObject(result)

            with(responseBodyJson.toMap()) {
                postRequestStatus.d(ApiResult(data = this))
            }
        }
    }

    private fun onPostError(postRequestStatus: a_2<ApiResult<Map<String, Any?>>>, e: Throwable) {
        postRequestStatus.d(ApiResult(error = e))
    }

    /**
     * A null body starts no request, so nothing ever reports to postRequestStatus.
     */
    fun postData(networkUrl: String, body : Map<String, *>?): s_2<ApiResult<Map<String, Any?>>> {

        val postRequestStatus = a_2.J<ApiResult<Map<String, Any?>>>()

        if (body != null) {
            // JSONObject serializes the map to JSON text before sending.
            disposables.c(
                pelbeRelApi.postRawRequest(networkUrl, JSONObject(body).toString())
                    .p(
                        { response -> this.onPostSuccess(postRequestStatus, response) },
                        { e -> this.onPostError(postRequestStatus, e) }
                    )
            )
        }

        return postRequestStatus.m()
    }
}
