package com.jalnoria.eber.refactor.modules.shipments.domain.dto

import bj.c_2

import com.jalnoria.eber.models.singleton.AddressUtils

import java.util.ArrayList

/**
 * Omitted pickup and destination arguments are read from AddressUtils.instance each time the
 * constructor runs, so a DTO keeps the addresses current at creation and later changes to
 * AddressUtils do not reach it. copy() reuses the existing values instead of reading AddressUtils
 * again. paymentMode defaults to -1 and amounts default to 0.0; the nullable fields stay null
 * unless the caller passes them.
 */
data class ShipmentDTO(
    @c_2("payment_mode")
    val paymentMode: Int = -1,
    @c_2("service_type_id")
    val serviceType: String = "",
    @c_2("latitude")
    val pickUpLatitude: Double = AddressUtils.instance.pickup.location.latitude,
    @c_2("longitude")
    val pickUpLongitude: Double = AddressUtils.instance.pickup.location.longitude,
    @c_2("source_address")
    val sourceAddress: String = AddressUtils.instance.pickup.address,
    @c_2("d_latitude")
    val destinationLatitude: Double = AddressUtils.instance.destination.location.latitude,
    @c_2("d_longitude")
    val destinationLongitude: Double = AddressUtils.instance.destination.location.longitude,
    @c_2("destination_address")
    val destinationAddress: String = AddressUtils.instance.destination.address,
    @c_2("is_fixed_fare")
    private val isFixedFare: Boolean = true,
    @c_2("fixed_price")
    val tripAmount: Double = 0.0,
    @c_2("is_surge_hours")
    val isSurgeHours: Int = 0,
    @c_2("surge_multiplier")
    val surgeMultiplier: Double = 0.0,
    @c_2("is_auto_pago")
    val isAutoPago: Boolean = false,
    @c_2("received_trip_from_gender")
    val genders: ArrayList<String> = arrayListOf(),
    @c_2("igtf_tax_fee")
    val igtfTaxFee: Double = 0.0,
    @c_2("igtf_without_promo")
    val igtfWithoutPromo: Double = 0.0,
    @c_2("promo_id")
    val promoId: String? = null,
    @c_2("user_pay_cash")
    val userPayCash: Int = 0,
    @c_2("credicard_transaction_id")
    val credicardPaymentId: String? = null,
    @c_2("transaction_yuno_id")
    val yunoTransactionId: String? = null,
    @c_2("payment_yuno_id")
    val yunoPaymentId: String? = null,
    @c_2("est_wallet_payment")
    val estWallet: Double? = null,
    @c_2("start_time")
    private val startTime: Long? = null,
    @c_2("is_zone_rechargeable")
    private val isZoneRechargeable: Boolean? = null,
    @c_2("zone_pickup_id")
    private val zonePickupId: String? = null,
    @c_2("direct_debit_transaction")
    val directDebitTransaction: String? = null,
    @c_2("shipment")
    private val shipmentInfo: ShipmentInfo? = null,
    @c_2("bank_transaction_id")
    val bankTransactionId: String? = null,
)
