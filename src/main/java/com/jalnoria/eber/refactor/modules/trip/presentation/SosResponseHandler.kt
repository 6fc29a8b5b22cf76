/*
 * Reacts to the result of an SOS request, closing or opening dialogs on the fragment, then
 * refreshing the trip status on all but one path.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import com.jalnoria.eber.models.responsemodels.IsSuccessResponse

internal class SosResponseHandler(
    private val isFromTimer: Boolean,
    private val fragment: TripFragment,
    private val whatsappUrl: StringBuilder
) : (IsSuccessResponse) -> Unit {
    override fun invoke(response: IsSuccessResponse) {
        if (response.isSuccess) {
            if (isFromTimer) {
                // A timer-sent request expects the fragment to still hold the countdown dialog;
                // sosDialog must be non-null here.
                fragment.sosDialog!!.dismiss()
            } else {
                fragment.openSosSuccessDialog(whatsappUrl, true)
            }
        } else {
            // Code 998 shows the notify dialog and falls through to getTripStatus; any other
            // failure opens the success dialog, with its flag true only for 467, and returns
            // without refreshing.
            if (response.errorCode == 998) {
                fragment.showNotifyDialog()
            } else {
                fragment.openSosSuccessDialog(whatsappUrl, response.errorCode == 467)
                return
            }
        }
        fragment.getTripStatus()
    }
}
