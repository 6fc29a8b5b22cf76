/*
 * Holds the server's reply to an invoice request, read by Gson from snake_case keys. Every field
 * has a default, so Kotlin gives the class a no-argument constructor, and a key that is missing
 * from the JSON keeps its default.
 */
package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.models.datamodels.Trip

data class GetUserInvoiceResponse(
    @SerializedName("trip")
    var trip: Trip = Trip(),
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("tripservice")
    val tripService: ServiceType = ServiceType(),
    @Expose
    @SerializedName(value = "luka_customer_id")
    val lukaCustomerId: String = "",
    @Expose
    @SerializedName(value = "selected_card_id")
    val selectedCardId: String = "",
    @SerializedName("error_code")
    val errorCode: Int = 0,
    @SerializedName("user_wallet_amount")
    val userWallet: Double = 0.0

)
