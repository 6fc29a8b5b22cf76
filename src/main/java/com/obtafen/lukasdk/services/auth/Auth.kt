/*
 * Declares a Retrofit POST to servicio/login that sends the credentials as the request body.
 */
package com.obtafen.lukasdk.services.auth

import com.obtafen.lukasdk.http.ApiRequest
import retrofit2.http.Body
import retrofit2.http.POST

internal interface Auth {
  @POST("servicio/login")
  fun login(@Body auth: LukaAuthCredentials): ApiRequest<Map<String, Any>>
}
