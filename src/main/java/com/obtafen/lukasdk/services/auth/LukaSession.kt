/*
 * Holds a session id and token with the retrieval time, deriving a Bearer header value and an
 * expiry check.
 */
package com.obtafen.lukasdk.services.auth

import android.os.SystemClock
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

data class LukaSession(
  @SerializedName("id") val id: String,
  @SerializedName("token") val token: String,
  val retrievedAt: Long
) {

  val bearerToken: String = "Bearer $token"

  val hasExpired: Boolean
    get() {
      val currentTime = SystemClock.elapsedRealtime()
      val sessionDuration = currentTime - retrievedAt
      // toMinutes truncates, so 10 min 59 s still counts as valid and expiry begins at 11 full
      // minutes.
      return TimeUnit.MILLISECONDS.toMinutes(sessionDuration) > 10
    }
}
