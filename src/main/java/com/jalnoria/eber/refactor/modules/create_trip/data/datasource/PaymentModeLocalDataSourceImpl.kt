/*
 * Reads payment mode availability straight from PreferenceHelper, one getter per mode. No value is
 * cached, so each call returns whatever the preference holds at that moment.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.datasource

import app.util.PreferenceHelper

class PaymentModeLocalDataSourceImpl(private val preferenceHelper: PreferenceHelper) :
    PaymentModeLocalDataSource {
    /**
     * These read the paymentXAvailable properties, not the paymentModeX properties that
     * CityDetailLocalDataSourceImpl writes.
     */
    override fun isPaymentCardAvailable() = preferenceHelper.paymentCardAvailable
    override fun isPaymentLukaCardAvailable() = preferenceHelper.paymentLukaCardAvailable
    override fun isPaymentCashAvailable() = preferenceHelper.paymentCashAvailable
    override fun isPaymentZelleAvailable() = preferenceHelper.paymentZelleAvailable
    override fun isPaymentPagoMovilAvailable() = preferenceHelper.paymentPagoMovilAvailable
    override fun isPaymentPagoMovilAutoAvailable() =
        preferenceHelper.paymentPagoMovilAutoAvailable

    override fun isPaymentWalletAvailable() = preferenceHelper.paymentWalletAvailable
    override fun isPaymentPosAvailable() = preferenceHelper.paymentPosAvailable
}
