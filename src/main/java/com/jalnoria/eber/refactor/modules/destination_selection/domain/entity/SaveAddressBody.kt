/*
 * Same fields as DeleteAddressBody without its delete flag: user id, token and country code are
 * required, home and work details optional.
 */
package com.jalnoria.eber.refactor.modules.destination_selection.domain.entity

class SaveAddressBody(
    val user_id: String,
    val token: String,
    val country: String? = null,
    val country_code: String,
    val home_address: String? = null,
    val home_latitude: Double? = null,
    val home_longitude: Double? = null,
    val work_address: String? = null,
    val work_latitude: Double? = null,
    val work_longitude: Double? = null
)
