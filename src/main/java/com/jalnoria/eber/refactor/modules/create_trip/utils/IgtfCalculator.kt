/*
 * Works out a tax amount for a trip both without and with promotion, using the percentage the trip
 * holds for its payment mode. getIgtfValues gets that percentage from getPercentageByPaymentMode,
 * resolves the payment method from the same mode, and passes both to calculateIgtfTax. For mixed
 * methods, the wallet field is taken off each fare first, so callers must set it before calling
 * and only the remainder is taxed.
 */
package com.jalnoria.eber.refactor.modules.create_trip.utils

import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.IgtfValues
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper

class IgtfCalculator {
    var wallet: Double = 0.0

    private fun calculateIgtfTax(
        trip: CurrentTrip,
        paymentMethod: PaymentMethodHelper.PaymentMethod,
        percentage: Double
    ): IgtfValues {
        var noPromo = 0.0
        var withPromo = 0.0
        if (paymentMethod.isMixed) {
            // Example: a fare of 100, a wallet of 30 and a percentage of 3 give 70 * 3 / 100 =
            // 2.1. A wallet of 120 leaves a negative difference, so the tax is 0.
            val difference = trip.estimatedFareTotal - wallet
            val differenceWithPromo = trip.estimatedFareTotalWithPromo - wallet
            noPromo = if (difference > 0) difference * percentage / 100 else 0.0
            if (differenceWithPromo > 0) {
                withPromo = differenceWithPromo * percentage / 100
            }
        } else {
            noPromo = trip.estimatedFareTotal * percentage / 100
            withPromo = trip.estimatedFareTotalWithPromo * percentage / 100
        }
        return IgtfValues(noPromo, withPromo)
    }

    /**
     * Any mode code that is not listed falls through to 0.0, which yields zero tax for both
     * amounts.
     */
    private fun getPercentageByPaymentMode(trip: CurrentTrip, isOpenPagoAutoPic: Boolean): Double {
        return when (trip.paymentMode) {
            1, 6 -> trip.cashIgtf
            3, 8 -> trip.zelleIgtf
            4,
            9 -> if (isOpenPagoAutoPic) trip.pagoAutoIgtf else trip.pagoIgtf

            5 -> trip.walletIgtf
            10 -> trip.corporateIgtf

            11,
            12 -> trip.lukaCardIgtf

            13, 14 -> trip.zelleUbiiIgtf
            15, 16 -> trip.posIgtf
            17, 18 -> trip.credicardIgtf
            19, 20 -> trip.yunoIgtf
            0, 7 -> trip.cardIgtf
            else -> 0.0
        }
    }

    fun getIgtfValues(isOpenPagoAutoPic: Boolean, trip: CurrentTrip): IgtfValues {
        val igtfInPercentage =
            getPercentageByPaymentMode(trip, isOpenPagoAutoPic)
        return calculateIgtfTax(
            trip, PaymentMethodHelper.resolve(trip.paymentMode), igtfInPercentage
        )
    }
}
