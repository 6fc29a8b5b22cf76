/*
 * Builds the LukaApi instance that Luka.initialize gets through onCreateBuilder: the caller's
 * setup lambda may call useTestingApi, then build assembles Gson, an OkHttp client and Retrofit
 * around one shared Gson. The test flag is read only inside build, where it picks
 * Luka.TEST_API_URL or Luka.API_URL and decides whether full HTTP bodies are logged, so it must be
 * set before build runs. Subclasses can override the protected onBuild hooks to replace one piece
 * and keep the rest.
 */
package com.obtafen.lukasdk

import android.content.Context
import androidx.lifecycle.LiveData
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obtafen.lukasdk.http.ApiResponseFactory
import com.obtafen.lukasdk.http.HttpMapAdapter
import com.obtafen.lukasdk.http.LukaHeaderInterceptor
import com.obtafen.lukasdk.lifecycle.LiveDataAdapter
import com.obtafen.lukasdk.utils.Logger
import com.obtafen.lukasdk.utils.Threads
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

open class LukaApiBuilder(context: Context) {

    companion object {
        internal val log = Logger.getLogger(LukaApiBuilder::class)
    }

    private val mContext = context.applicationContext
    private var mTestModeEnabled = false

    /**
     * Snake-case naming maps a Kotlin field such as transactionId to the JSON key transaction_id,
     * and this same Gson goes to both Retrofit's converter and LukaApi.
     */
    protected open fun onBuildGson(): Gson {
        return GsonBuilder()
                .registerTypeAdapter(LiveData::class.java, LiveDataAdapter.Single())
                .registerTypeAdapter(Map::class.java, HttpMapAdapter())
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
    }

    protected open fun onBuildOkHttpClient(context: Context): OkHttpClient {
        // The HTTP response cache lives in a subdirectory of app-private files, capped at 8 × 1024
        // × 1024 = 8,388,608 bytes.
        val cacheDir = File(context.filesDir, "payco")
        val cacheSize = 8L * 1024L * 1024L

        return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .dispatcher(Dispatcher(onBuildThreadExecutor()))
                .cache(Cache(cacheDir, cacheSize))
                .addInterceptor(LukaHeaderInterceptor())
                .also {
                    // Turn on HTTP logging.
                    if (mTestModeEnabled) {
                        // The logging interceptor is added only in test mode, and at BODY level it
                        // logs headers plus full request and response bodies.
                        it.addInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                            override fun log(message: String) {
                                try {
                                    // Split long messages into 4000-character chunks.
                                    if (message.length > 4000) {
                                        log.debug(message.substring(0, 4000))
                                        // Inside this object a bare log call recurses into this
                                        // method, so a 9,000-character message is emitted as
                                        // chunks of 4,000, 4,000 and 1,000 characters.
                                        log(message.substring(4000))
                                    } else {
                                        log.debug(message)
                                    }

                                } catch (e: OutOfMemoryError) {
                                    // Copying a very large body into substrings can exhaust
                                    // memory, and catching the error here stops a failed log line
                                    // from propagating into the request.
                                    log.debug("Out of memory. Can not display response")
                                }
                            }
                        }).apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        })
                    }
                }
                .build()
    }

    protected open fun onBuildThreadExecutor(): ExecutorService {
        // This executor becomes the pool of OkHttp's Dispatcher, which runs asynchronous calls.
        return ThreadPoolExecutor(1, 2, 60L, TimeUnit.SECONDS, LinkedBlockingQueue())
    }

    protected open fun onBuildRetrofit(context: Context, apiUrl: String, gson: Gson): Retrofit {
        return Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(onBuildOkHttpClient(context))
                .callbackExecutor(Threads.threadExecutor)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ApiResponseFactory())
                .build()
    }

    private fun apiUrl(): String {
        return if (mTestModeEnabled) Luka.TEST_API_URL else Luka.API_URL
    }

    /**
     * Specify if this will use the testing API or the production API
     */
    fun useTestingApi(enabled: Boolean): LukaApiBuilder {
        this.mTestModeEnabled = enabled

        return this
    }

    /**
     * Build [LukaApi] instance
     */
    open fun build(): LukaApi {
        val gson = onBuildGson()
        val url = apiUrl()

        log.debug("building API for $url")

        return LukaApi(mContext, gson, onBuildRetrofit(mContext, url, gson), mTestModeEnabled)
    }

}
