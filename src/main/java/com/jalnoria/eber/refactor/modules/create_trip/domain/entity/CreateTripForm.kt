/*
 * Collects every value for a trip-creation request in one mutable object that Gson maps to
 * snake_case JSON keys through its SerializedName annotations. Each property is a var with a
 * default, so callers can build an empty form and fill fields in any order before it is
 * serialized. Nested routes and third-party details come from the CreateTripRoute and
 * ThirdPartyInfo types.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and copy can derive variants that change only a few fields. Several JSON keys differ from the
 * property names: destinationLatitude is sent as d_latitude, thirdPartyData as third_party_trip,
 * wallet as est_wallet_payment and crediCardPaymentId as credicard_transaction_id. Gson's default
 * settings skip null properties, so null-default fields such as routes, tripType and corporateId
 * leave the JSON until they are set. Non-null fields like paymentMode always go out, even when
 * still zero. Coordinates are strings, while distance and time are doubles.
 */
data class CreateTripForm(
    @SerializedName("distance")
    var distance: Double = 0.0,
    @SerializedName("time")
    var time: Double = 0.0,
    @SerializedName("latitude")
    var latitude: String = "",
    @SerializedName("longitude")
    var longitude: String = "",
    @SerializedName("source_address")
    var sourceAddress: String = "",
    @SerializedName("d_latitude")
    var destinationLatitude: String = "",
    @SerializedName("d_longitude")
    var destinationLongitude: String = "",
    @SerializedName("destination_address")
    var destinationAddress: String = "",
    @SerializedName("is_fixed_fare")
    var isFixedFare: Boolean = false,
    @SerializedName("fixed_price")
    var fixedPrice: Double = 0.0,
    @SerializedName("is_multi_stop_trip")
    var isMultiStopTrip: Boolean? = null,
    @SerializedName("user_pay_cash")
    var userPayCash: Int = 0,
    @SerializedName("payment_mode")
    var paymentMode: Int = 0,
    @SerializedName("service_type_id")
    var serviceTypeId: String = "",
    @SerializedName("is_surge_hours")
    var isSurgeHours: Int = 0,
    @SerializedName("surge_multiplier")
    var surgeMultiplier: Double = 0.0,
    @SerializedName("is_min_fare_surge")
    var isMinFareSurge: Int = 0,
    @SerializedName("is_auto_pago")
    var isAutoPago: Boolean = false,
    @SerializedName("accessibility")
    var accessibility: List<String> = arrayListOf(),
    @SerializedName("accessibility_ids")
    var accessibilityIds: List<String> = arrayListOf(),
    @SerializedName("received_trip_from_gender")
    var receivedTripFromGender: List<String> = arrayListOf(),
    @SerializedName("provider_language")
    var providerLanguage: List<String> = arrayListOf(),
    @SerializedName("promo_id")
    var promoId: String? = "",
    @SerializedName("igtf_tax_fee")
    var igtfTaxFee: String = "",
    @SerializedName("third_party_trip")
    var thirdPartyData: ThirdPartyInfo? = null,
    @SerializedName("is_zone_rechargeable")
    var isZoneRechargeable: Boolean = false,
    @SerializedName("zone_pickup_id")
    var zonePickupId: String? = null,
    @SerializedName("towing_type")
    var towingType: Int = 0,
    @SerializedName("igtf_without_promo")
    var igtfWithoutPromo: String = "",
    @SerializedName("trip_type")
    var tripType: Int? = null,
    @SerializedName("corporate_id")
    var corporateId: String? = null,
    @SerializedName("start_time")
    var startTime: Long? = null,
    @SerializedName("credicard_transaction_id")
    var crediCardPaymentId: String? = null,
    @SerializedName("transaction_yuno_id")
    var transactionYunoId: String? = null,
    @SerializedName("payment_yuno_id")
    var paymentYunoId: String? = null,
    @SerializedName("direct_debit_transaction")
    var directDebitTransaction: String? = null,
    @SerializedName("est_wallet_payment")
    var wallet: Double? = null,
    @SerializedName("car_rental_id")
    var carRentalId: String? = null,
    @SerializedName("routes")
    var routes: List<CreateTripRoute>? = null,
    @SerializedName("bank_transaction_id")
    var bankTransactionId: String? = null,
)
