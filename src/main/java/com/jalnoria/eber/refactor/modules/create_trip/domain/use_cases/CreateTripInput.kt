/*
 * Holds everything one trip-creation request needs from the caller: the route estimate, payment
 * choices, service type, rider preferences, and promo and tax values.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.use_cases

import app.payment.models2.PaymentTransaction
import com.jalnoria.eber.models.datamodels.ServiceType
import com.jalnoria.eber.refactor.modules.create_trip.domain.entity.IgtfValues
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.RouteEstimation
import com.jalnoria.eber.refactor.modules.destination_selection.domain.dto.TripParams

/**
 * The nullable ids matter only on their own payment path, and promoId is used only when isPromo is
 * true.
 */
data class CreateTripInput(
    val tripParams: TripParams,
    val eta: RouteEstimation,
    val userPayCash: Int,
    val isFreeTrip: Boolean,
    val crediCardPaymentId: String?,
    val yunoTransaction: PaymentTransaction?,
    val directDebitId: String?,
    val serviceType: ServiceType,
    val isPagoMovilAutomated: Boolean,
    val accessibilityNames: MutableList<String>,
    val accessibilityIds: MutableList<String>,
    val genders: List<String>,
    val languages: MutableList<String>,
    val isPromo: Boolean,
    val promoId: String?,
    val igtfValues: IgtfValues,
    val bankTransactionId: String?,
)
