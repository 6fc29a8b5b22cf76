/*
 * Sends GET or POST requests to a caller-supplied URL and returns the whole Retrofit Response.
 * Callers therefore read the status, headers and body themselves, and each call is delivered under
 * the shared scheduler rule.
 */
package app.requests

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single
import io.reactivex.Scheduler

class RawRequestRepository(
  private val services: RawRequestApi
) : BaseSchedulingRepository() {

  fun fetchRawResponse(
    url: String,
    scheduler: Scheduler? = null
  ): Single<Response<ResponseBody>> =
      applySingleScheduler(services.getRawResponse(url), scheduler)

  fun postRawRequest(
    url: String,
    body: String,
    scheduler: Scheduler? = null
  ): Single<Response<ResponseBody>> =
      applySingleScheduler(services.postRaw(url, body), scheduler)
}
