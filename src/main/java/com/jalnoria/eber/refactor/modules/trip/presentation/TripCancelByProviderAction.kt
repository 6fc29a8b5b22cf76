/*
 * Tears down a trip that the provider cancelled and returns the user home. It clears notifications
 * and the cancel dialog, flags the trip cancelled and empties the stored trip id, all before
 * navigating.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import android.content.Intent
import app.util.AppUtils
import com.jalnoria.eber.models.datamodels.ActionTripCancelByProviderDetail
import com.google.gson.Gson

internal class TripCancelByProviderAction(
    private val fragment: TripFragment,
    private val intent: Intent
) : Function0<Unit> {
    override fun invoke() {
        AppUtils.cancelTripNotifications()
        fragment.closeTripCancelDialog()
        fragment.currentTrip.setIsTripCanceled(1)
        fragment.drawerActivity!!.preferenceHelper.tripId = ""
        if (intent.getExtras() != null) {
            val gson = Gson()
            // If extraParam is missing, Gson returns null and the support dialog is skipped. The
            // dialog opens only when the payload asks for support.
            val json = intent.getStringExtra("extraParam")
            val actionTripCancelByProviderDetail =
                gson.fromJson<ActionTripCancelByProviderDetail>(
                    json,
                    ActionTripCancelByProviderDetail::class.java
                )
            if (actionTripCancelByProviderDetail != null && actionTripCancelByProviderDetail.isShowBottomSheetSupport) {
                fragment.openDialogCancelTripSupport()
            }
        }
        fragment.drawerActivity!!.goToHomeActivity(false)
    }
}
