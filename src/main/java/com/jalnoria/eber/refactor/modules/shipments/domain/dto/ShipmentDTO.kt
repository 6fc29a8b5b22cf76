/*
 * Holds the fields of a shipment trip request, mapped to the JSON keys named in each
 * SerializedName annotation so that Gson can write or read it. Pickup and destination coordinates
 * and addresses default to whatever the AddressUtils singleton holds when the object is built.
 * That means the singleton's pickup and destination must be filled before construction unless
 * explicit values are passed. Payment, promo, tax, surge and zone data are passed in by the
 * caller, and the optional identifiers default to null.
 */
package com.jalnoria.eber.refactor.modules.shipments.domain.dto

import com.google.gson.annotations.SerializedName

import com.jalnoria.eber.models.singleton.AddressUtils

import java.util.ArrayList

/**
 * Kotlin evaluates the default expressions on each constructor call, so every instance captures
 * the singleton's addresses at that moment, and later changes to the singleton do not reach it.
 * The private properties cannot be read from outside the class, but Gson still sees them because
 * it works on fields through reflection.
 */
data class ShipmentDTO(
    @SerializedName("payment_mode")
    val paymentMode: Int = -1,
    @SerializedName("service_type_id")
    val serviceType: String = "",
    @SerializedName("latitude")
    val pickUpLatitude: Double = AddressUtils.instance.pickup.location.latitude,
    @SerializedName("longitude")
    val pickUpLongitude: Double = AddressUtils.instance.pickup.location.longitude,
    @SerializedName("source_address")
    val sourceAddress: String = AddressUtils.instance.pickup.address,
    @SerializedName("d_latitude")
    val destinationLatitude: Double = AddressUtils.instance.destination.location.latitude,
    @SerializedName("d_longitude")
    val destinationLongitude: Double = AddressUtils.instance.destination.location.longitude,
    @SerializedName("destination_address")
    val destinationAddress: String = AddressUtils.instance.destination.address,
    @SerializedName("is_fixed_fare")
    private val isFixedFare: Boolean = true,
    @SerializedName("fixed_price")
    val tripAmount: Double = 0.0,
    @SerializedName("is_surge_hours")
    val isSurgeHours: Int = 0,
    @SerializedName("surge_multiplier")
    val surgeMultiplier: Double = 0.0,
    @SerializedName("is_auto_pago")
    val isAutoPago: Boolean = false,
    @SerializedName("received_trip_from_gender")
    val genders: ArrayList<String> = arrayListOf(),
    @SerializedName("igtf_tax_fee")
    val igtfTaxFee: Double = 0.0,
    @SerializedName("igtf_without_promo")
    val igtfWithoutPromo: Double = 0.0,
    @SerializedName("promo_id")
    val promoId: String? = null,
    @SerializedName("user_pay_cash")
    val userPayCash: Int = 0,
    @SerializedName("credicard_transaction_id")
    val credicardPaymentId: String? = null,
    @SerializedName("transaction_yuno_id")
    val yunoTransactionId: String? = null,
    @SerializedName("payment_yuno_id")
    val yunoPaymentId: String? = null,
    @SerializedName("est_wallet_payment")
    val estWallet: Double? = null,
    @SerializedName("start_time")
    private val startTime: Long? = null,
    @SerializedName("is_zone_rechargeable")
    private val isZoneRechargeable: Boolean? = null,
    @SerializedName("zone_pickup_id")
    private val zonePickupId: String? = null,
    @SerializedName("direct_debit_transaction")
    val directDebitTransaction: String? = null,
    @SerializedName("shipment")
    private val shipmentInfo: ShipmentInfo? = null,
    @SerializedName("bank_transaction_id")
    val bankTransactionId: String? = null,
)
