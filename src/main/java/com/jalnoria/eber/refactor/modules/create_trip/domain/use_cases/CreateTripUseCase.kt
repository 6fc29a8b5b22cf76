/*
 * Turns a CreateTripInput into a CreateTripForm and submits it through the trip data source.
 * Pickup and destination come from the shared address state. Fares, payment mode, corporate and
 * third-party details, and zone values come from the shared current-trip state. Scheduling, surge,
 * wallet and multi-stop routes are worked out by private helpers and written onto the form. The
 * invoke call picks one of two createTrip overloads, depending on whether a session token is
 * stored, and returns that call's result.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

import app.api.ResponseHandler
import com.jalnoria.eber.models.singleton.AddressUtils
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LocalDataSource
import com.jalnoria.eber.refactor.modules.create_trip.data.datasource.CreateTripDataSource
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripForm
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.CreateTripRoute
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.ThirdPartyInfo
import com.jalnoria.eber.refactor.modules.create_trip.utils.SurgeCalculator
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max

/**
 * Reads shared address and trip state at call time, so that state must be filled in before invoke
 * runs.
 */
class CreateTripUseCase(
    private val createTripDataSource: CreateTripDataSource,
    private val localDataSource: LocalDataSource,
    private val addressUtils: AddressUtils,
    private val trip: CurrentTrip
) {

    /**
     * For scheduled bookings, returns the milliseconds from now until the scheduled start. A start
     * of 1,000,000 with now at 400,000 gives 600,000, and a start already past gives a negative
     * value. Returns null for immediate trips.
     */
    private fun checkStartTime(params: TripParams): Long? {
        return if (params.isScheduleBooking) {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone(trip.cityTimeZone)
            params.startDateAndTimeForFutureTrip - calendar.timeInMillis
        } else null
    }

    /**
     * Returns null when the payment mode is not mixed. Otherwise it returns the stored wallet
     * estimate as a Double, or 0.00 when no estimate is stored, the resolved index is 20, or any
     * exception is thrown while reading it.
     */
    private fun getEstWallet(): Double? {
        val paymentMode = PaymentMethodHelper.resolve(trip.paymentMode)
        return if (paymentMode.isMixed) {
            try {
                if (localDataSource.getEstWallet() != null && paymentMode.index != 20) {
                    localDataSource.getEstWallet()?.toDouble()
                } else 0.00
            } catch (e: Exception) {
                e.printStackTrace()
                return 0.00
            }
        } else null
    }

    /**
     * Builds per-segment routes only when more than two addresses are held, and returns null
     * otherwise. Each coordinate is stored as a two-element list of latitude then longitude.
     */
    fun getRoutes(segments: List<RouteEstimation>): MutableList<CreateTripRoute>? =
        if (addressUtils.all.size > 2) {
            val stopFares = trip.estimatedFareStops
            segments.mapIndexed { idx, estimation ->
                CreateTripRoute(
                    estimation.distanceInKilometers,
                    estimation.durationInMinutes,
                    estimation.route.srcAddress,
                    estimation.route.dstAddress,
                    listOf(
                        estimation.route.srcLatLng.latitude,
                        estimation.route.srcLatLng.longitude,
                    ),
                    listOf(
                        estimation.route.dstLatLng.latitude,
                        estimation.route.dstLatLng.longitude
                    )
                ).apply {
                    // This check is repeated for each segment and again at form level in invoke.
                    val selectedCorporate = trip.corporateDetail
                    if (trip.paymentMode == 10 && selectedCorporate != null) {
                        tripType = 7
                        corporateId = selectedCorporate.id
                    }
                    // Fare fields are copied only when a stop fare exists at the same index. With
                    // 3 segments and 2 stop fares, the third route keeps its default fare fields.
                    if (stopFares.size > idx) {
                        isSurgeAirport = stopFares[idx].isSurgeAirport
                        isCitytocitySurge = stopFares[idx].isCityToCitySurge
                        estimatedFare = stopFares[idx].estimatedFare
                        estimatedSource = stopFares[idx].estimatedSource
                    }
                }

            }.toMutableList()
        } else null

    /**
     * Surge is decided from the service type's surge hours, server time, city time zone and, for
     * scheduled trips, the future start time.
     */
    fun getSurge(createTripInput: CreateTripInput) =
        SurgeCalculator.checkSurgeTimeApply(
            createTripInput.serviceType.surgeHours,
            trip.serverTime,
            trip.cityTimeZone,
            createTripInput.tripParams.isScheduleBooking,
            createTripInput.tripParams.startDateAndTimeForFutureTrip,
            createTripInput.serviceType
        )


    /**
     * Fills the form inside run, so the block's value, and therefore invoke's result, is whatever
     * createTrip returns.
     */
    operator fun invoke(createTripInput: CreateTripInput) =
        CreateTripForm().run {
            latitude = addressUtils.pickup.location.latitude.toString()
            longitude = addressUtils.pickup.location.longitude.toString()
            sourceAddress = addressUtils.pickup.address
            destinationLatitude = addressUtils.destination.location.latitude.toString()
            destinationLongitude = addressUtils.destination.location.longitude.toString()
            destinationAddress = addressUtils.destination.address
            isFixedFare = createTripInput.tripParams.isFixedRatedTrip
            // A fixed price uses the larger of the plain and promo totals, so 12.5 and 10.0 give
            // 12.5. Non-fixed trips send 0.0.
            fixedPrice = if (createTripInput.tripParams.isFixedRatedTrip) max(
                trip.estimatedFareTotal,
                trip.estimatedFareTotalWithPromo
            ) else 0.0
            userPayCash = createTripInput.userPayCash
            // Free trips override the stored payment mode with -1.
            paymentMode = if (createTripInput.isFreeTrip) {
                -1
            } else trip.paymentMode
            serviceTypeId = createTripInput.serviceType.id
            crediCardPaymentId = createTripInput.crediCardPaymentId
            // Both ids are set only when a transaction object is supplied.
            createTripInput.yunoTransaction?.run {
                transactionYunoId = transactionId
                paymentYunoId = paymentId
            }
            directDebitTransaction = createTripInput.directDebitId
            startTime = checkStartTime(createTripInput.tripParams)
            getSurge(createTripInput).let {
                isSurgeHours = it.isSurge
                surgeMultiplier = it.surgeMultiplier
                isMinFareSurge = it.isMinFareForSurge
            }
            distance = createTripInput.eta.distanceInKilometers
            time = createTripInput.eta.durationInMinutes
            isAutoPago = createTripInput.isPagoMovilAutomated
            wallet = getEstWallet()
            routes = getRoutes(createTripInput.eta.segments)
            accessibility = createTripInput.accessibilityNames
            accessibilityIds = createTripInput.accessibilityIds
            receivedTripFromGender = createTripInput.genders
            providerLanguage = createTripInput.languages
            carRentalId = createTripInput.tripParams.carRentalId
            // Non-promo requests send an empty string rather than null.
            promoId = if (createTripInput.isPromo) createTripInput.promoId else ""

            // This is the same rule applied per route in getRoutes, here setting the form's own
            // corporateId.
            val selectedCorporate = trip.corporateDetail
            if (trip.paymentMode == 10 && selectedCorporate != null) {
                corporateId = selectedCorporate.id
            }
            // Tax values are sent as strings formatted by the shared price format rather than as
            // raw doubles.
            igtfTaxFee =
                ResponseHandler.getInstance().priceFormat.format(createTripInput.igtfValues.igtfTaxFee)
            igtfWithoutPromo =
                ResponseHandler.getInstance().priceFormat.format(createTripInput.igtfValues.igtfWithoutPromo)
            // Third-party details are attached only for third-party trips, and are otherwise left
            // as the form's default.
            if (trip.isThirdPartyTrip) {
                thirdPartyData = ThirdPartyInfo(
                    trip.thirdPartyUserName,
                    trip.thirdPartyPhoneNo,
                    trip.isThirdPartyCall
                )
            }
            isZoneRechargeable = trip.isZoneRechargeable
            zonePickupId = trip.zonePickupId
            towingType = createTripInput.tripParams.towingType
            bankTransactionId = createTripInput.bankTransactionId

            // A non-empty session token is sent as a Bearer authorization header. When it is null
            // or empty, the request falls back to the stored token and user id.
            val jwtSessionToken = localDataSource.getJWTSessionToken()
            if (jwtSessionToken.isNullOrEmpty())
                createTripDataSource.createTrip(
                    token = localDataSource.getToken(),
                    userId = localDataSource.getUserId(),
                    form = this
                )
            else createTripDataSource.createTrip(
                authorization = "Bearer $jwtSessionToken",
                form = this
            )
        }
}
