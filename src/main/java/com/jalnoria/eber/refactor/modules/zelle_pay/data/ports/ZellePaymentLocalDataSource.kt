/*
 * Contract for local user, session and wallet access that the Zelle payment repository depends on.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.data.ports

interface ZellePaymentLocalDataSource {
    fun getUserId(): String
    fun getSessionToken(): String
    fun addToWalletAmountAfterTrip(amount: Double, tripAmount: Double)
    fun addToWalletAmount(amount: Double)
    fun setEstWalletAmount()

    fun getWallet(): Double
}
