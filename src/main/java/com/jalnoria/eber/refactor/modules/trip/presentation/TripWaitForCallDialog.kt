package com.jalnoria.eber.refactor.modules.trip.presentation

import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.components.CustomNotificationDialog

class TripWaitForCallDialog(
    mainDrawerActivity: MainDrawerActivity,
    dialogTitle: String,
    dialogMessage: String
) : CustomNotificationDialog(mainDrawerActivity, dialogTitle, dialogMessage) {

    /**
     * Closing only dismisses the dialog; it triggers no further action.
     */
    override fun doWithClose() {
        dismiss()
    }

}
