/*
 * Holds a username and password that serialize under the Username and Password keys, or render as
 * an HTTP Basic authorization value.
 */
package com.obtafen.lukasdk.services.auth

import com.google.gson.annotations.SerializedName
import okhttp3.Credentials

class LukaAuthCredentials {
  constructor()
  constructor(user: String, password: String) {
    this.user = user
    this.password = password
  }

  @SerializedName("Username")
  var user: String = ""

  @SerializedName("Password")
  var password: String = ""

  internal val basic: String
    get() = Credentials.basic(user, password)
}
