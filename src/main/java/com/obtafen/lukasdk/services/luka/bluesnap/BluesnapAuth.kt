/*
 * Pairs a user id with a token as one immutable value.
 */
package com.obtafen.lukasdk.services.luka.bluesnap

internal data class BluesnapAuth(val userId: String, val token: String)
