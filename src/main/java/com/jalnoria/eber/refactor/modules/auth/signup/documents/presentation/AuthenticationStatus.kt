/*
 * Turns a numeric authentication status id into a display state, where each state carries a color
 * resource and a label string resource. Rejected and NotAuthenticated share the same red color and
 * not-verified label.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation

import com.ridery.R
import kotlin.jvm.JvmStatic

enum class AuthenticationStatus(val color: Int, val statusName: Int) {
  Verified(R.color.ridery_green, R.string.text_verified),
  Pending(R.color.ridery_yellow, R.string.text_pending),
  NotAuthenticated(R.color.ridery_red, R.string.text_not_verified),
  Rejected(R.color.ridery_red, R.string.text_not_verified);

  companion object {
    const val notAuthenticated = -1
    const val pending = 0
    const val verified = 1
    const val duplicated = 2
    const val rejected = 3

    /**
     * No branch handles notAuthenticated. So -1 reaches NotAuthenticated only through the
     * fallback, as does any unlisted id such as 7.
     */
    @JvmStatic
    fun getStatusById(statusId: Int): AuthenticationStatus = when (statusId) {
      pending -> Pending
      verified -> Verified
      // A duplicated status (2) is shown as Pending, with the yellow color and the pending label.
      duplicated -> Pending
      rejected -> Rejected
      else -> NotAuthenticated
    }
  }
}
