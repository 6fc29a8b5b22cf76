/*
 * Does the same teardown as the trip-id-clearing variant, except that it leaves the stored trip id
 * in place before navigating home.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import app.util.AppUtils

internal class TripCanceledNavigateHome(
    private val fragment: TripFragment
) : Function0<Unit> {
    override fun invoke() {
        AppUtils.cancelTripNotifications()
        fragment.closeTripCancelDialog()
        fragment.closeStatusNotificationDialog()
        fragment.currentTrip.setIsTripCanceled(1)
        fragment.drawerActivity!!.goToHomeActivity(false)
    }
}
