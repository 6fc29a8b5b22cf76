/*
 * Keeps user, session and wallet data in PreferenceHelper, where the wallet balance is stored as a
 * string and converted to Double on every read and write.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.data.datasources

import com.jalnoria.eber.refactor.modules.zelle_pay.data.ports.ZellePaymentLocalDataSource
import app.util.PreferenceHelper

class ZellePaymentLocalDataSourceImpl(
    private val preferenceHelper: PreferenceHelper
) : ZellePaymentLocalDataSource {
    override fun getUserId(): String = preferenceHelper.userId

    override fun getSessionToken(): String = preferenceHelper.sessionToken

    override fun addToWalletAmountAfterTrip(amount: Double, tripAmount: Double) {
        // Example: stored wallet "10.0", amount 5 and tripAmount 3 give 12.0, which is saved back
        // as a string.
        preferenceHelper.setWalletAmount((preferenceHelper.wallet.toDouble() + amount - tripAmount).toString())
    }

    override fun addToWalletAmount(amount: Double) {
        preferenceHelper.setWalletAmount((preferenceHelper.wallet.toDouble() + amount).toString())
    }

    /**
     * Copies the current wallet into the estimate unchanged.
     */
    override fun setEstWalletAmount() {
        preferenceHelper.setEstWalletAmount(preferenceHelper.wallet)
    }

    override fun getWallet(): Double = preferenceHelper.wallet.toDouble()
}
