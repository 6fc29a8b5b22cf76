/*
 * Holds one trip's properties as a Gson-serializable object, with each field written under the
 * snake_case key named in its @SerializedName annotation.
 */
package app.util

import com.google.gson.annotations.SerializedName

/**
 * Every field is a mutable var with a default, so an instance can be built empty and filled in
 * step by step. The defaults include 0.0, empty strings, the string "false" for couponName and the
 * one-element list [0.0] for driverLocation.
 */
data class AmplitudeEventHelper(

        @SerializedName("trip_distance")
        var tripDistance: Double = 0.0,
        @SerializedName("trip_type")
        var tripType: String = "Normal",
        @SerializedName("destination")
        var destination: String = "",

        @SerializedName("fleet_type")
        var fleetType: String = "",
        @SerializedName("coupon_name")
        var couponName: String = "false",
        @SerializedName("coupon_applied")
        var couponApplied: Boolean = false,
        @SerializedName("surge")
        var surge: Boolean = false,
        @SerializedName("rate")
        var rate: Double = 0.0,
        @SerializedName("driver_location")
        var driverLocation: List<Double> = listOf(0.0),
        @SerializedName("driver_id")
        var driverId: String = "",
        @SerializedName("trip_rating")
        var tripRating: Double = 0.0,
        @SerializedName("trip_review")
        var tripReview: String = "",
        @SerializedName("price")
        var price: Double = 0.0,
        @SerializedName("payment_method")
        var paymentMethod: String = ""
)
