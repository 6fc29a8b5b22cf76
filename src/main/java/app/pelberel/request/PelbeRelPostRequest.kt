/*
 * Sends a POST through RawRequestRepository with the map encoded as JSON, and returns the JSON
 * object reply as a map inside an ApiResult. It follows the same flow as the GET request: each
 * call gets its own BehaviorSubject, the success and error handlers push an ApiResult into it, and
 * the caller receives its first value as a Single.
 */
package app.pelberel.request

import app.requests.RawRequestRepository
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
class PelbeRelPostRequest(
    private val pelbeRelApi: RawRequestRepository) : ApiRequestBase() {

    /**
     * A response without a body reports an error to postRequestStatus.
     */
    private fun onPostSuccess(postRequestStatus: BehaviorSubject<ApiResult<Map<String, Any?>>>, response: Response<ResponseBody>) {
        try {
            response.body()?.let { responseBody ->
                val result = responseBody.string()
                // A reply that is not a JSON object throws here and is reported through the catch
                // as an error ApiResult.
                val responseBodyJson = JSONObject(result)

                with(responseBodyJson.toMap()) {
                    postRequestStatus.onNext(ApiResult(data = this))
                }
            } ?: onPostError(postRequestStatus, IllegalStateException("Empty response body, HTTP ${response.code()}"))
        } catch (e: Exception) {
            onPostError(postRequestStatus, e)
        }
    }

    private fun onPostError(postRequestStatus: BehaviorSubject<ApiResult<Map<String, Any?>>>, e: Throwable) {
        postRequestStatus.onNext(ApiResult(error = e))
    }

    /**
     * A null body starts no request and reports an error to postRequestStatus.
     */
    fun postData(networkUrl: String, body : Map<String, *>?): Single<ApiResult<Map<String, Any?>>> {

        // The subject is created before the null check, so the early error also reaches the caller
        // through the replayed value.
        val postRequestStatus = BehaviorSubject.create<ApiResult<Map<String, Any?>>>()

        if (body != null) {
            disposables.add(
                pelbeRelApi.postRawRequest(networkUrl, JSONObject(body).toString())
                    .subscribe(
                        { response -> this.onPostSuccess(postRequestStatus, response) },
                        { e -> this.onPostError(postRequestStatus, e) }
                    )
            )
        } else {
            onPostError(postRequestStatus, IllegalArgumentException("Request body is null"))
        }

        return postRequestStatus.firstOrError()
    }
}
