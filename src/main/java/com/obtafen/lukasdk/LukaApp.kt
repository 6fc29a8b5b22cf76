package com.obtafen.lukasdk

import com.obtafen.lukasdk.services.auth.LukaAuthCredentials

/**
 * SDK Application class.
 *
 * If your application implements this interface it will configure the SKD on initialization.
 */
interface LukaApp {
    /**
     * Configures the [LukaApiBuilder]
     */
    fun onLukaBuild(builder: LukaApiBuilder) {

    }

    /**
     * Specify the application credentials to be used by the SDK
     */
    fun getLukaCredentials(): LukaAuthCredentials
}
