/*
 * Fetches a checkout session for a fixed amount and country over Retrofit and publishes it as
 * LiveData. requestSession builds a JSON body from the stored user id and token plus the amount,
 * enqueues the call, and turns every outcome into a CheckoutSession: a transport failure, an
 * unsuccessful or empty response, a success=false body, or the session fields. The requesting flag
 * blocks overlapping calls and is cleared in each callback. onActive also checks it, then fetches
 * when an observer arrives and there is no value or only an error value.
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

class CheckoutLiveData(private val context: Context, private val amount: Double, private val country: String): LiveData<CheckoutSession>() {

    private var requesting = false
    /**
     * Raised on transport failures and on unsuccessful or bodiless responses, but not when the
     * server answers success=false.
     */
    var retryCount = 0

    fun requestSession() {
        if (requesting) return
        requesting = true

        val js = JSONObject()
        val pref = PreferenceHelper.getInstance(context)
        js.put("user_id", pref.userId)
        js.put("token", pref.token)
        js.put("amount", amount)

        val client = ApiClient.getRetrofit().create(ApiService::class.java)
        client.getYunoCheckoutSession(ApiClient.toJsonRequestBody(js)).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                requesting = false
                LogUtil.logThrowable(CheckoutLiveData::class.java.simpleName, t)
                ++retryCount
                setValue(CheckoutSession(error = "http_error_404"))
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                requesting = false

                val status = if (response.isSuccessful) response else null
                val data = status?.body()
                if (data == null) {
                    ++retryCount
                    // The code comes from error_code in the JSON error body; without an error body
                    // it is unknown.
                    val er = response.errorBody()?.string()?.let {
                        JSONObject(it).getString("error_code")
                    } ?: "unknown"
                    setValue(CheckoutSession(error = er))
                    return
                }

                if (!data["success"].asBoolean) {
                    val er = data["error_code"].asString
                    setValue(CheckoutSession(error = er))
                    return
                }

                // The result keeps the constructor's amount and country, not values from the
                // response.
                postValue(CheckoutSession(data["checkout_session"].asString, data["order_id"].asString, data["idempotency_key"].asString, amount, country))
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
