package app.requests

import okhttp3.ResponseBody
import retrofit2.Response
import rawrequest.RawRequestApi
import io.reactivex.Single
import reactive.ViewState

class RawRequestRepository(
  private val services: RawRequestApi
) : BaseSchedulingRepository() {

  /**
   * The full Response is kept rather than only the body, so callers can read its status and
   * headers.
   */
  fun fetchRawResponse(
    url: String,
    viewState: ViewState? = null
  ): Single<Response<ResponseBody>> =
      applySingleScheduler(services.getRawResponse(url), viewState)

  /**
   * url and body are forwarded as given, with no encoding done here.
   */
  fun postRawRequest(
    url: String,
    body: String,
    viewState: ViewState? = null
  ): Single<Response<ResponseBody>> =
      applySingleScheduler(services.postRaw(url, body), viewState)
}
