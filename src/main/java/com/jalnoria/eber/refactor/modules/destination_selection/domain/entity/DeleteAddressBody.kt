/*
 * Holds a user id, token and country code, with optional home and work address fields;
 * is_fav_address_delete defaults to true.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

class DeleteAddressBody(
    val user_id: String,
    val token: String,
    val country: String? = null,
    val country_code: String,
    val home_address: String? = null,
    val home_latitude: Double? = null,
    val home_longitude: Double? = null,
    val work_address: String? = null,
    val work_latitude: Double? = null,
    val work_longitude: Double? = null,
    val is_fav_address_delete: Boolean = true
)
