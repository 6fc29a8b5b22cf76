/*
 * Signs the user out of Google Sign-In through the repository's API client and logs the resulting
 * status when the asynchronous callback fires.
 */
package com.jalnoria.eber.refactor.domain.usecase.login

import android.util.Log
import com.jalnoria.eber.refactor.data.repository.LocationRepository
import com.google.android.gms.auth.api.Auth

class GoogleSignOut(private val locationRepository: LocationRepository){

    /**
     * Returns null when no client is set; otherwise returns Unit as soon as the callback is
     * registered, before sign-out has finished.
     */
    operator fun invoke(): Unit? {
        return locationRepository.googleApiClient?.let {
            Auth.GoogleSignInApi.signOut(it)
                .setResultCallback { signOutStatus ->
                    Log.i("GoogleSignOut", signOutStatus.toString())
                }
        }
    }

}
