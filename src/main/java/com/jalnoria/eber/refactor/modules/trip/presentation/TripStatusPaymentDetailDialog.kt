/*
 * Payment detail dialog built with null as its third argument. Its accept action dismisses the
 * fragment's customPaymentDetail, which must then be non-null.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation

import com.jalnoria.eber.MainDrawerActivity
import com.jalnoria.eber.components.PaymentDetailDialog

class TripStatusPaymentDetailDialog(
    private val fragment: TripFragment,
    activity: MainDrawerActivity,
    message: String,
    buttonText: String
) : PaymentDetailDialog(activity, message, null, buttonText) {
    override fun goWithAccept() {
        fragment.customPaymentDetail!!.dismiss()
    }
}
