/*
 * Requests an enrollment for a given customer session over Retrofit and publishes the result as
 * LiveData. The body carries the stored user id and token plus the customer session. Every
 * callback clears the requesting flag before mapping the outcome to an EnrollmentSession: a fixed
 * code on transport failure, the error body's error_code, the server's error_code when success is
 * false, or fields read from the nested data object. onActive repeats the request whenever an
 * observer arrives while no call is running and there is no value or only an error value.
 */
package app.payment.models2

import android.content.Context
import androidx.lifecycle.LiveData
import app.api.ApiClient
import app.api.ApiService
import app.util.LogUtil
import app.util.PreferenceHelper
import com.google.gson.JsonObject
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnrollmentLiveData(private val context: Context, private val customerSession: String): LiveData<EnrollmentSession>() {

    private var requesting = false
    /**
     * Raised on transport failures and on unsuccessful or bodiless responses only.
     */
    var retryCount = 0

    fun requestEnrollment() {
        if (requesting) return
        requesting = true

        val js = JSONObject()
        val pref = PreferenceHelper.getInstance(context)
        js.put("user_id", pref.userId)
        js.put("token", pref.token)
        // The session goes under the camel-case key customerSession, unlike the snake-case keys
        // beside it.
        js.put("customerSession", customerSession)

        val client = ApiClient.getRetrofit().create(ApiService::class.java)
        client.enrollYuno(ApiClient.toJsonRequestBody(js)).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                requesting = false
                LogUtil.logThrowable(EnrollmentLiveData::class.java.simpleName, t)
                ++retryCount
                setValue(EnrollmentSession(error = "http_error_404"))
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                requesting = false

                val status = if (response.isSuccessful) response else null
                val data = status?.body()
                if (data == null) {
                    ++retryCount
                    val er = response.errorBody()?.string()?.let {
                        // With no error body, or no error_code in it, the code becomes unknown.
                        ApiClient.getGson().fromJson(it, JsonObject::class.java)?.get("error_code")?.asString
                    } ?: "unknown"
                    setValue(EnrollmentSession(error = er))
                    return
                }

                if (!data["success"].asBoolean) {
                    val er = data["error_code"].asString
                    setValue(EnrollmentSession(error = er))
                    return
                }

                // Expects a body shaped like data.enrollment.session, data.account_id and
                // data.country.
                val payload = data.getAsJsonObject("data")
                val enrollmentSess = payload.getAsJsonObject("enrollment").get("session").asString
                val accId = payload.get("account_id").asString
                val country = payload.get("country").asString
                // The enrollment session string is stored in the result's customerSession field.
                postValue(EnrollmentSession(enrollmentSess, accId, country))
            }
        })
    }

    override fun onActive() {
        super.onActive()
        if (requesting) return
        // Fetch again when nothing was loaded yet or the last attempt failed
        if (value == null || value!!.hasError()) {
            requestEnrollment()
        }
    }
}
