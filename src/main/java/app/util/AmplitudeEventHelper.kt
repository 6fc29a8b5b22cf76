package app.util

import bj.c_2

data class AmplitudeEventHelper(

        @c_2("trip_distance")
        var tripDistance: Double = 0.0,
        @c_2("trip_type")
        var tripType: String = "Normal",
        @c_2("destination")
        var destination: String = "",

        @c_2("fleet_type")
        var fleetType: String = "",
        @c_2("coupon_name")
        var couponName: String = "false",
        @c_2("coupon_applied")
        var couponApplied: Boolean = false,
        @c_2("surge")
        var surge: Boolean = false,
        @c_2("rate")
        var rate: Double = 0.0,
        @c_2("driver_location")
        var driverLocation: List<Double> = listOf(0.0),
        @c_2("driver_id")
        var driverId: String = "",
        @c_2("trip_rating")
        var tripRating: Double = 0.0,
        @c_2("trip_review")
        var tripReview: String = "",
        @c_2("price")
        var price: Double = 0.0,
        @c_2("payment_method")
        var paymentMethod: String = ""
)
