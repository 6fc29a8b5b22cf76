/*
 * Bundles user id, token, coordinates, service type and payment mode into one request body.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.models

class NearbyProvidersBody(
    val user_id: String,
    val token: String,
    val latitude: Double,
    val longitude: Double,
    val service_type_id: String,
    val payment_mode: Int,
    val is_pos_payment: Boolean = true
)
