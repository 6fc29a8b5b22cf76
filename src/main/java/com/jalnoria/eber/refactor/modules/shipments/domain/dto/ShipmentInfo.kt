/*
 * Holds shipment details that Gson maps from snake_case JSON keys through @SerializedName, so the
 * Kotlin property names can differ from the wire names.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.dto

import com.google.gson.annotations.SerializedName

/**
 * shipmentType and isUserPaid are Ints read from the is_user_sender and is_user_paid keys.
 */
data class ShipmentInfo(
    @SerializedName("responsible_full_name")
    val name: String,
    @SerializedName("responsible_phone")
    val phone: String,
    @SerializedName("source_instructions")
    val sourceInstruction: String,
    @SerializedName("destination_instructions")
    val destinationInstruction: String,
    @SerializedName("is_user_sender")
    val shipmentType: Int,
    @SerializedName("is_user_paid")
    val isUserPaid: Int,
    @SerializedName("package_description")
    val description: String,
    @SerializedName("user_picture")
    val imageUrl: String,
)
