/*
 * Builds the SDK client from an API key and configuration and registers it with SdkBootstrap.
 * getInstance later returns it from the bootstrap injector, so initialize must run first. The
 * environment comes from the key's prefix.
 */
package cyvivel

import android.content.Context
import android.util.Log
import api.client.Environment
import app.di.SdkBootstrap

class YunoClient(
    private val appContext: Context,
    val apiKey: String,
    val environment: Environment,
    val config: YunoConfig
) {
    companion object {
        fun getInstance(context: Context): YunoClient {
            return SdkBootstrap.getInjector(context).getInstance()
        }

        fun initialize(applicationContext: Context, apiKey: String, config: YunoConfig) {
            // isBlank also covers the empty case, so a key of only spaces is logged as an error
            // and never registered.
            if (apiKey.isNotEmpty() && !apiKey.isBlank()) {
                val yuno = YunoClient(
                    appContext = applicationContext,
                    apiKey = apiKey,
                    environment = apiKey.parseEnvironment(),
                    config = config
                )
                SdkBootstrap.initialize(applicationContext, yuno)
            } else {
                Log.e("Acme Checkout", "The apiKey cannot be empty or blank")
            }
        }

        /**
         * Prefixes match ignoring case, so "sandbox_abc" yields sandbox. A key with no known
         * prefix yields none rather than failing.
         */
        private fun String.parseEnvironment(): Environment =
            when {
                startsWith("DEV_", true) -> Environment.develop
                startsWith("SANDBOX_", true) -> Environment.sandbox
                startsWith("PROD_", true) -> Environment.production
                startsWith("STAGING_", true) -> Environment.staging
                else -> Environment.none
            }
    }
}
