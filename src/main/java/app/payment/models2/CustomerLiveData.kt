/*
 * Fetches a customer session over Retrofit and publishes it as LiveData, sending only the stored
 * user id and token. Each callback clears the requesting flag, then maps the outcome to a
 * YunoSession: a fixed code on transport failure, the body's error_code on an unsuccessful
 * response, the server's error_code when success is false, or the session and customer ids.
 * onActive starts a request when an observer arrives and there is no value, or only an error
 * value, and no call is already running.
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

class CustomerLiveData(private val context: Context): LiveData<YunoSession>() {

    private var requesting = false
    /**
     * Counts transport failures and unsuccessful or bodiless responses; success=false answers do
     * not raise it.
     */
    var retryCount = 0

    fun requestSession() {
        if (requesting) return
        requesting = true

        val js = JSONObject()
        val pref = PreferenceHelper.getInstance(context)
        js.put("user_id", pref.userId)
        js.put("token", pref.token)

        val client = ApiClient.getRetrofit().create(ApiService::class.java)
        client.getYunoCustomerSession(ApiClient.toJsonRequestBody(js)).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                requesting = false
                LogUtil.logThrowable(CustomerLiveData::class.java.simpleName, t)
                ++retryCount
                setValue(YunoSession(error = "http_error_404"))
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                requesting = false

                val status = if (response.isSuccessful) response else null
                val data = status?.body()
                if (data == null) {
                    ++retryCount
                    val er = response.errorBody()?.string()?.let {
                        // Parsed through optional calls, so a missing error_code, or a body that
                        // Gson reads as null, yields unknown.
                        ApiClient.getGson().fromJson(it, JsonObject::class.java)?.get("error_code")?.asString
                    } ?: "unknown"
                    setValue(YunoSession(error = er))
                    return
                }

                if (!data["success"].asBoolean) {
                    val er = data["error_code"].asString
                    setValue(YunoSession(error = er))
                    return
                }

                // Maps customer_session and customer_id into the result; error stays empty, so
                // hasError is false.
                postValue(YunoSession(data["customer_session"].asString, data["customer_id"].asString))
            }
        })
    }

    override fun onActive() {
        super.onActive()
        if (requesting) return
        // Fetch again when nothing was loaded yet or the last attempt failed
        if (value == null || value!!.hasError()) {
            requestSession()
        }
    }
}
