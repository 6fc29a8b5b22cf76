package com.obtafen.lukasdk

import android.content.Context
import com.obtafen.lukasdk.services.auth.LukaAuthCredentials
import androidx.activity.result.ActivityResultCaller

/**
 * SDK initialization.
 *
 * Inherit from this class to override methods from [LukaApiBuilder]
 */
open class Luka {

    companion object {
        /**
         * Test environment
         */
        @JvmField var TEST_API_URL: String = "https://api-qa.sdk.example/api/v1/"

        /**
         * Production environment
         */
        @JvmField var API_URL: String = "https://api.sdk.example/api/v1/"

        /**
         * Default formatting string
         */
        const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * Set once by the first successful initialize; later initialize calls return this instance
         * and ignore their credentials and setup.
         */
        internal lateinit var sInstance: Luka

        /**
         * Return the [LukaApi] instance initialized.
         *
         * Throws [RuntimeException] if [Luka] has not been initialized yet.
         */
        @JvmStatic
        fun api(): LukaApi {
            // Checked here so callers get a clear message instead of the lateinit access error.
            if (!Luka::sInstance.isInitialized) {
                throw RuntimeException("Luka is not initialized")
            }

            return sInstance.api
        }

        private fun initializer(func: () -> Luka): Luka {
            if (!Luka::sInstance.isInitialized) {
                sInstance = func()
            }

            return sInstance
        }

        /**
         * Initialize the SDK using the credentials provided by the application.
         *
         * The application must implement [LukaApp], otherwise a [RuntimeException] is thrown.
         */
        @JvmStatic
        fun initialize(context: Context): Luka {
            // Checked before the LukaApp cast, so an already initialized SDK never needs the
            // application to implement LukaApp.
            if (!Luka::sInstance.isInitialized) {
                val app = context.applicationContext

                if (app !is LukaApp) {
                    throw RuntimeException("Application must implement LukaApp interface")
                }

                return initialize(context, app.getLukaCredentials()) {
                    app.onLukaBuild(it)
                }
            }

            return sInstance
        }

        /**
         * Initialize the SDK using a set of credentials you provide.
         *
         * [setup] can helps you modify the configuration of the SDK.
         */
        @JvmStatic
        fun initialize(context: Context, credentials: LukaAuthCredentials, setup: ((LukaApiBuilder) -> Unit)? = null): Luka {
            return initializer {
                val luka = Luka()
                // Builds and authenticates inside the initializer, so this runs only on the first
                // call.
                luka.resolveApi(context.applicationContext, credentials, setup)
                luka
            }
        }

        /**
         * Dynamically configures the SDK.
         */
        @JvmStatic
        fun setup(caller: ActivityResultCaller) {
            // Throws through api() if the SDK has not been initialized.
            api().setup(caller)
        }
    }

    internal lateinit var api: LukaApi

    /**
     * Create a new [LukaApiBuilder]
     */
    open fun onCreateBuilder(context: Context): LukaApiBuilder {
        return LukaApiBuilder(context)
    }

    internal fun resolveApi(context: Context, credentials: LukaAuthCredentials, builder: ((LukaApiBuilder) -> Unit)? = null): LukaApi {
        // Builds only once per instance; a second call returns the existing api unchanged.
        if (!this::api.isInitialized) {
            // The setup callback runs before build(), so settings such as useTestingApi affect the
            // URL and logging.
            api = onCreateBuilder(context.applicationContext)
                .also(builder ?: {})
                .build()
                .also {
                    it.authenticate(credentials)
                }
        }

        return api
    }
}
