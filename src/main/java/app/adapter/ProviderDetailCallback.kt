/*
 * Fills a LiveData with provider details from a Retrofit response, or retries the request after a
 * network failure. The Ref's element must really be a MutableLiveData, or the cast in onResponse
 * throws. The provider is set only when the HTTP call succeeds and the body's isSuccess flag is
 * true.
 */
package app.adapter

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalnoria.eber.models.datamodels.Provider
import com.jalnoria.eber.refactor.modules.near_provider.data.models.ProviderDetailResponse
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProviderDetailCallback(private val liveData: Ref.ObjectRef<LiveData<Provider>>) :
    Callback<ProviderDetailResponse> {
    override fun onFailure(call: Call<ProviderDetailResponse>, t: Throwable) {
        // This runs on the main thread after 6000 ms. Each failed clone comes back here, so
        // retries continue with no limit.
        Handler(Looper.getMainLooper()).postDelayed({
            retryCall(call, this@ProviderDetailCallback)
        }, 6000)
    }

    override fun onResponse(call: Call<ProviderDetailResponse>, response: Response<ProviderDetailResponse>) {
        // A non-2xx reply ends the request with no retry and no LiveData update.
        if (!response.isSuccessful) return
        val response = response.body()!!
        if (response.isSuccess) {
            (liveData.element as MutableLiveData<Provider>).setValue(response.provider)
        }
    }

    // A Retrofit call can only be enqueued once, so retry with a fresh copy
    private fun retryCall(call: Call<ProviderDetailResponse>, callback: ProviderDetailCallback) {
        call.clone().enqueue(callback)
    }
}
