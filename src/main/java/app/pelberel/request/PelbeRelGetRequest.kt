/*
 * Runs a GET through RawRequestRepository and returns the JSON object body as a map inside an
 * ApiResult. fetchData gives each call its own BehaviorSubject, and the success and error
 * callbacks push an ApiResult into it.
 */
package app.pelberel.request

import app.requests.RawRequestRepository
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
class PelbeRelGetRequest(
    private val pelbeRelApi: RawRequestRepository): ApiRequestBase() {

    /**
     * A response without a body, or one that is not a JSON object, reports an error to
     * getRequestStatus.
     */
    private fun onGetSuccess(getRequestStatus: BehaviorSubject<ApiResult<Map<String, Any?>>>, response: Response<ResponseBody>) {
        try {
            // The let block ends in onNext, which returns Unit, so the elvis branch runs only when
            // body() is null. Retrofit also returns null for non-2xx responses.
            response.body()?.let { responseBody ->
                val result = responseBody.string()
                val responseBodyJson = JSONObject(result)
                with(responseBodyJson.toMap()) {
                    getRequestStatus.onNext(ApiResult(data = this))
                }
            } ?: onGetError(getRequestStatus, IllegalStateException("HTTP ${response.code()}"))
        } catch (e: Exception) {
            onGetError(getRequestStatus, e)
        }
    }

    private fun onGetError(getRequestStatus: BehaviorSubject<ApiResult<Map<String, Any?>>>, e: Throwable) {
        getRequestStatus.onNext(ApiResult(error = e))
    }

    fun fetchData(networkUrl : String): Single<ApiResult<Map<String, Any?>>> {

        // BehaviorSubject replays its latest value, so a result pushed before the caller
        // subscribes still reaches the caller.
        val getRequestStatus = BehaviorSubject.create<ApiResult<Map<String, Any?>>>()

        disposables.add(pelbeRelApi.fetchRawResponse(networkUrl)
            .subscribe({response -> this.onGetSuccess(getRequestStatus, response)},
                {e -> this.onGetError(getRequestStatus, e)}))

        // firstOrError turns the subject into a Single that succeeds with the first ApiResult
        // pushed.
        return  getRequestStatus.firstOrError()
    }
}
