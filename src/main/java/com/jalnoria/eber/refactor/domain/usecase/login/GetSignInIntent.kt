/*
 * Builds a Google Sign-In Intent from the repository's current API client, or returns null when
 * the repository holds no client, so callers must handle null before launching it.
 */
package com.jalnoria.eber.refactor.domain.usecase.login

import android.content.Intent
import com.jalnoria.eber.refactor.data.repository.LocationRepository
import com.google.android.gms.auth.api.Auth

class GetSignInIntent(private val locationRepository: LocationRepository) {
    operator fun invoke(): Intent? {
        return locationRepository.googleApiClient?.let { Auth.GoogleSignInApi.getSignInIntent(it) }
    }
}
