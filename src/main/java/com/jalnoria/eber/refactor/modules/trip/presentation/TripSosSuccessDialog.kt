/*
 * Confirmation dialog with empty title, message and positive label, whose given text becomes the
 * negative button label; the positive button does nothing and the negative one closes the dialog.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.components.ConfirmationDialog

class TripSosSuccessDialog (
    mainDrawerActivity: MainDrawerActivity,
    text: String
) : ConfirmationDialog(mainDrawerActivity, "", "", "", text) {
    override fun positiveButton(){
    }
    override fun negativeButton() {
        dismiss()
    }
}
