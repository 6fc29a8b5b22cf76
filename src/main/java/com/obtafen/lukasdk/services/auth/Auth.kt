package com.obtafen.lukasdk.services.auth

import com.obtafen.lukasdk.http.ApiRequest
import cz.Body
import cz.POST

internal interface Auth {
  @POST("servicio/login")
  fun login(@Body auth: LukaAuthCredentials): ApiRequest<Map<String, Any>>
}
