/*
 * Declares Retrofit calls that send 3DS MD and PaReq values to a full URL given per call.
 * ChallengeRequestService picks one by method name and runs it synchronously.
 */
package app.payments2

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** Retrofit interface for executing 3DS challenge requests (POST and GET). */
interface ChallengeApi {

    /**
     * Sends MD and PaReq as form-encoded body fields.
     */
    @POST
    @FormUrlEncoded
    fun postChallenge(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Field("MD") md: String,
        @Field("PaReq") paReq: String,
    ): Call<ResponseBody>

    /**
     * Sends the same two values as query parameters, because a GET has no body.
     */
    @GET
    fun getChallenge(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Query("MD") md: String,
        @Query("PaReq") paReq: String,
    ): Call<ResponseBody>
}
