/*
 * Defines read access to the availability of eight payment modes, each reported as an Int, not a
 * Boolean.
 */
package com.jalnoria.eber.refactor.modules.create_trip.data.datasource

interface PaymentModeLocalDataSource {
    fun isPaymentCardAvailable(): Int
    fun isPaymentLukaCardAvailable(): Int
    fun isPaymentCashAvailable(): Int
    fun isPaymentZelleAvailable(): Int
    fun isPaymentPagoMovilAvailable(): Int
    fun isPaymentPagoMovilAutoAvailable(): Int
    fun isPaymentWalletAvailable(): Int
    fun isPaymentPosAvailable(): Int
}
