package com.jalnoria.eber.refactor.modules.trip.presentation

import app.util.AppUtils
import com.jalnoria.eber.BaseActivity

internal class TripCanceledClearTripIdNavigateHome(
    private val fragment: TripFragment
) : Function0<Unit> {
    /**
     * Unlike TripCanceledNavigateHome, this clears the stored trip id to empty before going home.
     */
    override fun invoke() {
        AppUtils.cancelTripNotifications()
        fragment.closeTripCancelDialog()
        fragment.closeStatusNotificationDialog()
        fragment.currentTrip.setIsTripCanceled(1)
        (fragment.drawerActivity!! as BaseActivity).preferenceHelper.tripId = ""

        fragment.drawerActivity!!.goToHomeActivity(false)
    }
}
