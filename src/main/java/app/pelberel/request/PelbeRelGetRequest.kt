package app.pelberel.request

import app.requests.RawRequestRepository
import eu.e0_2
import org.json.JSONObject
import retrofit2.Response
import rs.a_2
import ur.s_2

class PelbeRelGetRequest(
    private val pelbeRelApi: RawRequestRepository): ApiRequestBase() {

    /**
     * A response without a body reports nothing to getRequestStatus, neither data nor error.
     */
    private fun onGetSuccess(getRequestStatus: a_2<ApiResult<Map<String, Any?>>>, response: Response<e0_2>) {
        response.body()?.let { responseBody ->
            val result = responseBody.B()
            // The body must be a JSON object; JSONObject throws on arrays or malformed text.
            val responseBodyJson = JSONObject(result)
            with(responseBodyJson.toMap()) {
                getRequestStatus.d(ApiResult(data = this))
            }
        }
    }

    private fun onGetError(getRequestStatus: a_2<ApiResult<Map<String, Any?>>>, e: Throwable) {
        getRequestStatus.d(ApiResult(error = e))
    }

    fun fetchData(networkUrl : String): s_2<ApiResult<Map<String, Any?>>> {

        val getRequestStatus = a_2.J<ApiResult<Map<String, Any?>>>()

        // Both callbacks receive this call's getRequestStatus, the same holder returned below.
        disposables.c(pelbeRelApi.fetchRawResponse(networkUrl)
            .p({response -> this.onGetSuccess(getRequestStatus, response)},
                {e -> this.onGetError(getRequestStatus, e)}))

        return  getRequestStatus.m()
    }
}
