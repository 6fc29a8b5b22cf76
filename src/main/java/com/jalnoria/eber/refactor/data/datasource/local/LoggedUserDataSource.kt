/*
 * Exposes the logged-in user's id and session token, and bundles both into a
 * GenericUserTokenPayload.
 */
package com.jalnoria.eber.refactor.data.datasource.local

import com.jalnoria.eber.refactor.data.models.GenericUserTokenPayload

interface LoggedUserDataSource {
    val userId: String
    val token: String
    fun getAsGenericUserTokenPayload() = GenericUserTokenPayload(userId, token)
}
