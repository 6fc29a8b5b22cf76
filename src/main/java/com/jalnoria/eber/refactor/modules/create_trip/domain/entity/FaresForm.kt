/*
 * Holds the parameters of a fares request as a single Gson-mapped object: user and token, distance
 * and time, pickup and destination coordinates, service type ids with their surge settings, trip
 * flags, routes, a promo, and one optional igtf value per payment method. Each property is bound
 * by @SerializedName to a fixed snake_case JSON key, so renaming a Kotlin property leaves the wire
 * format unchanged. isFutureTrip, for example, is sent as is_scheduled_trip.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and callers
 * can set only the fields a trip needs. The nullable properties default to null, and a default
 * Gson instance leaves null fields out of the JSON. Coordinates are kept as strings, empty by
 * default.
 */
data class FaresForm(
    @SerializedName(value = "user_id")
    var userId: String = "",

    @SerializedName(value = "token")
    var token: String = "",

    @SerializedName(value = "distance")
    var distance: Double = 0.0,

    @SerializedName(value = "time")
    var time: Double = 0.0,

    @SerializedName(value = "time_in_traffic")
    var timeInTraffic: Double? = null,

    @SerializedName(value = "is_scheduled_trip")
    var isFutureTrip: Boolean? = null,

    @SerializedName(value = "service_type_id")
    val serviceTypeId: List<String> = arrayListOf(),

    @SerializedName(value = "towing_type")
    var towingType: Int = 0,

    @SerializedName(value = "is_min_fare_surge")
    val isMinFareSurge: List<Int> = arrayListOf(),

    @SerializedName(value = "surge_multiplier")
    val surgeMultiplier: List<Double> = arrayListOf(),

    @SerializedName(value = "pickup_latitude")
    var pickupLatitude: String = "",

    @SerializedName(value = "pickup_longitude")
    var pickupLongitude: String = "",

    @SerializedName(value = "destination_latitude")
    var destinationLatitude: String = "",

    @SerializedName(value = "destination_longitude")
    var destinationLongitude: String = "",

    @SerializedName(value = "is_multi_stop_trip")
    var isMultiStopTrip: Boolean? = null,

    @SerializedName(value = "is_rental")
    var isRental: Boolean? = null,

    @SerializedName(value = "rental_price")
    var rentalPrice: Double? = null,

    @SerializedName(value = "routes")
    var routes: List<Route>? = null,

    @SerializedName(value = "promo_id")
    var promoId: String? = null,

    @SerializedName(value = "is_promo_code_preapplied")
    val isPromoCodePreapplied: Boolean = false,

    @SerializedName("card_igtf")
    var cardIgtf: Double? = null,

    @SerializedName("cash_igtf")
    var cashIgtf: Double? = null,

    @SerializedName("zelle_igtf")
    var zelleIgtf: Double? = null,

    @SerializedName("pago_movil_igtf")
    var pagoMovilIgtf: Double? = null,

    @SerializedName("pago_movil_automated_igtf")
    var pagoMovilAutomatedIgtf: Double? = null,

    @SerializedName("luka_card_igtf")
    var lukaCardIgtf: Double? = null,

    @SerializedName("wallet_igtf")
    var walletIgtf: Double? = null,

    @SerializedName("pos_igtf")
    var posIgtf: Double? = null,

    @SerializedName("corporate_igtf")
    var corporateIgtf: Double? = null
)
