/*
 * Fills in a fare estimate form and requests fares for it. invoke writes credentials, the
 * estimation totals, pickup and destination coordinates and trip flags into the caller's form in
 * place. getRoutes then adds per-segment routes for multi-stop trips, and getFormWithIgtf copies
 * per-payment-mode igtf values from the shared CurrentTrip. Those values come from
 * GetVehicleTypesUseCase.saveCurrentTripData, so they are only present after a vehicle type load
 * that returned city details.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

import com.jalnoria.eber.models.responsemodels.FareestimateForAllResponse
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.PaymentModeLocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FaresForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.FaresUseCaseInput
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.Route
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation
import com.jalnoria.eber.refactor.utils.DataState
import kotlinx.coroutines.flow.Flow

class GetFaresUseCase(
    private val createTripDataSource: CreateTripDataSource,
    private val localDataSource: LocalDataSource,
    private val paymentModeLocalDataSource: PaymentModeLocalDataSource,
    private val addressUtils: AddressUtils,
    private val currentTrip: CurrentTrip
) {
    /**
     * Mutates and returns the same form instance. A field is only overwritten when its payment
     * mode flag equals 1 and the trip value is positive; for example, a card flag of 0 or a
     * cardIgtf of 0 leaves faresForm.cardIgtf as it was.
     */
    private fun getFormWithIgtf(faresForm: FaresForm): FaresForm {
        if (paymentModeLocalDataSource.isPaymentCardAvailable() == 1 && currentTrip.cardIgtf > 0)
            faresForm.cardIgtf = currentTrip.cardIgtf
        if (paymentModeLocalDataSource.isPaymentCashAvailable() == 1 && currentTrip.cashIgtf > 0)
            faresForm.cashIgtf = currentTrip.cashIgtf
        if (paymentModeLocalDataSource.isPaymentZelleAvailable() == 1 && currentTrip.zelleIgtf > 0)
            faresForm.zelleIgtf = currentTrip.zelleIgtf
        if (paymentModeLocalDataSource.isPaymentPagoMovilAvailable() == 1 && currentTrip.pagoIgtf > 0)
            faresForm.pagoMovilIgtf = currentTrip.pagoIgtf

        if (paymentModeLocalDataSource.isPaymentPagoMovilAutoAvailable() == 1 && currentTrip.pagoAutoIgtf > 0)
            faresForm.pagoMovilAutomatedIgtf = currentTrip.pagoAutoIgtf
        if (paymentModeLocalDataSource.isPaymentLukaCardAvailable() == 1 && currentTrip.lukaCardIgtf > 0)
            faresForm.lukaCardIgtf = currentTrip.lukaCardIgtf

        if (paymentModeLocalDataSource.isPaymentWalletAvailable() == 1 && currentTrip.walletIgtf > 0)
            faresForm.walletIgtf = currentTrip.walletIgtf

        if (paymentModeLocalDataSource.isPaymentPosAvailable() == 1 && currentTrip.posIgtf > 0)
            faresForm.posIgtf = currentTrip.posIgtf

        // The corporate value depends on the trip being a corporate one, not on a payment mode
        // flag.
        if (currentTrip.isCorporateDetail && currentTrip.corporateIgtf > 0)
            faresForm.corporateIgtf = currentTrip.corporateIgtf


        return faresForm
    }

    /**
     * Returns null for trips with two or fewer addresses. Otherwise it returns one Route per entry
     * of eta.segments, with that segment's distance, duration and endpoint coordinates written as
     * strings.
     */
    fun getRoutes(eta: RouteEstimation): List<Route>? {
        var waypoints: ArrayList<Route>? = null
        // Per-segment routes are only sent when the trip has intermediate stops
        if (addressUtils.all.size > 2) {
            waypoints = ArrayList()
            for (estimation in eta.segments) {
                val route = Route(
                    estimation.distanceInMeters,
                    estimation.durationInSeconds,
                    estimation.route.srcLatLng.latitude.toString(),
                    estimation.route.srcLatLng.longitude.toString(),
                    estimation.route.dstLatLng.latitude.toString(),
                    estimation.route.dstLatLng.longitude.toString()
                )
                // Traffic time is only attached when traffic use is enabled, matching the check in
                // invoke.
                if (localDataSource.useTraffic()) {
                    route.timeInTraffic = estimation.fareEstTimeInTraffic
                }
                waypoints.add(route)
            }
        }
        return waypoints?.toList()
    }

    operator fun invoke(input: FaresUseCaseInput): Flow<DataState<FareestimateForAllResponse>> {
        // All fields are written into input.faresForm itself, so the caller's form object carries
        // these values after the call.
        input.faresForm.userId = localDataSource.getUserId()
        input.faresForm.token = localDataSource.getToken()
        input.faresForm.distance = input.eta.distanceInMeters
        input.faresForm.time = input.eta.durationInSeconds
        if(localDataSource.useTraffic()){
            input.faresForm.timeInTraffic = input.eta.fareEstTimeInTraffic
        }

        // Pickup and destination come from the shared AddressUtils rather than from the
        // estimation, so they reflect whatever it currently holds.
        val pickupLatlng = addressUtils.pickup.location
        val destLatlng = addressUtils.destination.location
        input.faresForm.pickupLatitude = pickupLatlng.latitude.toString()
        input.faresForm.pickupLongitude = pickupLatlng.longitude.toString()
        input.faresForm.destinationLatitude = destLatlng.latitude.toString()
        input.faresForm.destinationLongitude = destLatlng.longitude.toString()
        input.faresForm.towingType = input.towingType
        // This uses the same size test as getRoutes, so routes is non-null exactly when
        // isMultiStopTrip is true; for example, three addresses give true and a segment list.
        input.faresForm.isMultiStopTrip = addressUtils.all.size > 2
        input.faresForm.routes = getRoutes(input.eta)
        input.faresForm.isFutureTrip = input.isScheduledTrip


        // The igtf step runs last, on the fully filled form, and its result is the same object
        // sent to the data source.
        return createTripDataSource.getFares(getFormWithIgtf(input.faresForm))
    }
}
