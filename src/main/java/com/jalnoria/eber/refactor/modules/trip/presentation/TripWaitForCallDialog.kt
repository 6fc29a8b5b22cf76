/*
 * Notification dialog showing a message whose close button only dismisses it.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.components.CustomNotificationDialog

class TripWaitForCallDialog(
    mainDrawerActivity: MainDrawerActivity,
    message: String,
    closeText: String
) : CustomNotificationDialog(mainDrawerActivity, message, closeText) {

    override fun doWithClose() {
        dismiss()
    }

}
