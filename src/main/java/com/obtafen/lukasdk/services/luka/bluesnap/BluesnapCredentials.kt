/*
 * Gson-mapped login data; each property reads the JSON key named in its annotation.
 */
package com.obtafen.lukasdk.services.luka.bluesnap

import com.google.gson.annotations.SerializedName

data class BluesnapCredentials(@SerializedName("Password") val password: String, @SerializedName("RecaudaPayco") val usePaycoMiddleware: Boolean, @SerializedName("Username") val username: String)
