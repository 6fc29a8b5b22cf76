/*
 * Requests the last known location; the result arrives only through the given callback, not a
 * return value.
 */
package com.jalnoria.eber.refactor.domain.usecase

import android.location.Location

class GetLastLocation(private val userManager: UserManager) {
    operator fun invoke(onLocationSuccess: (Location) -> Unit) {
        return userManager.getLastLocation(onLocationSuccess)
    }
}
