/*
 * Handles a cancelled trip by clearing notifications and both dialogs, flagging the trip cancelled
 * and emptying the stored trip id, then going home.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import app.util.AppUtils

internal class TripCanceledClearTripIdNavigateHome(
    private val fragment: TripFragment
) : Function0<Unit> {
    override fun invoke() {
        AppUtils.cancelTripNotifications()
        fragment.closeTripCancelDialog()
        fragment.closeStatusNotificationDialog()
        fragment.currentTrip.setIsTripCanceled(1)
        fragment.drawerActivity!!.preferenceHelper.tripId = ""

        fragment.drawerActivity!!.goToHomeActivity(false)
    }
}
