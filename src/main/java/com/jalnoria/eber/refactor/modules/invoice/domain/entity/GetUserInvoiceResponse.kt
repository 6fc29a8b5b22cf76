package com.jalnoria.eber.refactor.modules.invoice.domain.entity

import bj.a_2
import bj.c_2

import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.models.datamodels.Trip

/**
 * Only trip is var. The rest are fixed once built, and the defaults give false success, errorCode
 * 0 and wallet 0.0.
 */
data class GetUserInvoiceResponse(
    @c_2("trip")
    var trip: Trip = Trip(),
    @c_2("success")
    val success: Boolean = false,
    @c_2("message")
    val message: String = "",
    @c_2("tripservice")
    val tripService: ServiceType = ServiceType(),
    @a_2
    @c_2(value = "luka_customer_id")
    val lukaCustomerId: String = "",
    @a_2
    @c_2(value = "selected_card_id")
    val selectedCardId: String = "",
    @c_2("error_code")
    val errorCode: Int = 0,
    @c_2("user_wallet_amount")
    val userWallet: Double = 0.0

)
