/*
 * Switches a trip's payment mode. It resolves the requested mode, prices the current trip under
 * it, and sends both prices, formatted with the shared price format, together with the user's
 * credentials. Once the server reports success, it writes the new mode and auto-pay flag back onto
 * the CurrentTrip given in the arguments.
 */
package com.jalnoria.eber.refactor.modules.trip.domain

import android.content.Context
import com.jalnoria.eber.models.responsemodels.IsSuccessResponse
import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.data.datasource.local.LoggedUserDataSource
import com.jalnoria.eber.refactor.modules.trip.data.datasource.TripDataSource
import com.jalnoria.eber.refactor.modules.trip.data.models.ChangePaymentModePayload
import com.jalnoria.eber.refactor.utils.DataState
import com.jalnoria.eber.refactor.utils.PaymentMethodHelper
import app.api.ResponseHandler
import app.util.PreferenceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class ChangePaymentModeUseCase(
    private val context: Context,
    private val dataSource: TripDataSource,
    private val loggedUser: LoggedUserDataSource,
    private val preferenceHelper: PreferenceHelper
) {

    /**
     * currentTrip defaults to the instance from CurrentTrip.getInstance(). The price calculation
     * reads it, and the success handler writes to it.
     */
    data class Arguments(
        val tripId: String? = null,
        val paymentMode: Int,
        val userPayCash: Int,
        val isAutoPago: Boolean,
        val currentTrip: CurrentTrip = CurrentTrip.getInstance(),
        val credicardPaymentId: String? = null
    )

    operator fun invoke(args: Arguments): Flow<DataState<IsSuccessResponse>> {
        // Pick the right mode and compute prices
        val mode = PaymentMethodHelper.resolve(args.paymentMode)
        val prices = mode.computePrice(context, args.currentTrip)

        val priceFormat = ResponseHandler.getInstance().priceFormat
        /**
         * tripId falls back to the stored current trip id and throws when both are null. A missing
         * last estimated price is sent as "0.0", and isAutoPago is sent as 1 or 0.
         */
        val payload = ChangePaymentModePayload(
            userId = loggedUser.userId,
            token = loggedUser.token,
            tripId = (args.tripId ?: preferenceHelper.currentTripId)!!,
            paymentType = args.paymentMode,
            userPayCash = args.userPayCash,
            autoPago = if (args.isAutoPago) 1 else 0,
            estWalletPayment = preferenceHelper.lastEstimatedPrice ?: "0.0",
            originalFee = priceFormat.format(prices.originalPrice),
            finalFee = priceFormat.format(prices.finalPrice),
            credicardPaymentId = args.credicardPaymentId
        )

        // On a successful change, store the new mode on the current trip
        return dataSource.changePaymentMode(payload).onEach { result ->
            if (result is DataState.Success && result.data.isSuccess) {
                // onEach runs for every emission, but only a Success whose response has isSuccess
                // set updates the trip; any other state leaves it as it was.
                args.currentTrip.paymentMode = args.paymentMode
                args.currentTrip.isAutoPago = args.isAutoPago
            }
        }
    }
}
