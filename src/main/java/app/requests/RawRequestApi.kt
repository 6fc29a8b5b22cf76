package app.requests

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** Requests to a full address the server handed out (screens built by the server), answer as it is. */
interface RawRequestApi {

    @GET
    fun getRawResponse(@Url url: String): Single<Response<ResponseBody>>

    @POST
    fun postRaw(@Url url: String, @Body body: String): Single<Response<ResponseBody>>
}
