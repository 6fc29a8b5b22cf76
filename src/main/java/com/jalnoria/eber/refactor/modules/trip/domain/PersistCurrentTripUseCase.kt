/*
 * Copies a trip response into the shared CurrentTrip object and the stored preferences. The
 * selected card and shipment flag are copied every time. The per-payment-method tax values are
 * copied only when city detail is present. The boolean returned by applyTripResponse then picks
 * one of two branches: store the fare totals, auto-pay flag, wallet amount and trip number, or
 * clear the stored trip and mark the trip canceled.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import app.api.ResponseHandler
import app.util.PreferenceHelper
import com.jalnoria.eber.models.responsemodels.TripResponse
import com.jalnoria.eber.models.singleton.CurrentTrip

class PersistCurrentTripUseCase(
    private val currentTrip: CurrentTrip,
    private val parseContent: ResponseHandler,
    private val preferenceHelper: PreferenceHelper
) {
    operator fun invoke(tripResponse: TripResponse) {
        val trip = tripResponse.trip
        val cityDetail = tripResponse.cityDetail
        currentTrip.selectedCard = tripResponse.selectedCardId
        // A null trip counts as not a shipment.
        currentTrip.isShipment = trip != null && trip.isShipment
        // When cityDetail is null, the tax values already on currentTrip are left as they were.
        if (cityDetail != null) {
            currentTrip.cardIgtf = cityDetail.cardIgtf
            currentTrip.cashIgtf = cityDetail.cashIgtf
            currentTrip.walletIgtf = cityDetail.walletIgtf
            currentTrip.posIgtf = cityDetail.posIgtf
            currentTrip.pagoAutoIgtf = cityDetail.pagoAutoIgtf
            currentTrip.corporateIgtf = cityDetail.corporateIgtf
            currentTrip.pagoIgtf = cityDetail.pagoIgtf
            currentTrip.credicardIgtf = cityDetail.credicardIgtf
            currentTrip.lukaCardIgtf = cityDetail.lukaCardIgtf
            currentTrip.yunoIgtf = cityDetail.yunoIgtf
            currentTrip.zelleIgtf = cityDetail.zelleIgtf
        }
        if (parseContent.applyTripResponse(tripResponse)) {
            // Fixed-fare trips report fixedPrice as the estimate, and all other trips report
            // total.
            currentTrip.estimatedFareTotal = if (tripResponse.trip.isFixedFare) {
                tripResponse.trip.fixedPrice
            } else {
                tripResponse.trip.total
            }
            currentTrip.estimatedFareTotalWithPromo = tripResponse.totalWithoutIgtf.toDouble()
            // isAutoPago is an integer flag: only the value 1 becomes true, and 0, 2 or any other
            // value becomes false.
            currentTrip.isAutoPago = tripResponse.trip.isAutoPago == 1
            preferenceHelper.setUserWalletAmount(tripResponse.userWalletAmount.toString())
            // The trip number is read back from currentTrip after applyTripResponse has run on the
            // same response.
            preferenceHelper.setTripNumber(currentTrip.getTripNumber())
        } else {
            // Overwrites the stored trip preference with an empty string and flags the trip as
            // canceled with 1 rather than a boolean.
            preferenceHelper.setTripPreference("")
            currentTrip.isTripCanceled = 1
        }
    }
}
