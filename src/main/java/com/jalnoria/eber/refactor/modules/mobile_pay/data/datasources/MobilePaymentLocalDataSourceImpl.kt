/*
 * Reads session values from stored preferences and writes wallet changes back, also lowering the
 * current trip's estimated bolivar fare.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.datasources

import com.jalnoria.eber.models.singleton.CurrentTrip
import com.jalnoria.eber.refactor.modules.mobile_pay.data.ports.MobilePaymentLocalDataSource
import app.util.PreferenceHelper

class MobilePaymentLocalDataSourceImpl(
    private val preferenceHelper: PreferenceHelper,
) : MobilePaymentLocalDataSource {

    override val userId: String
        get() = preferenceHelper.userId

    override val token: String
        get() = preferenceHelper.sessionToken

    override fun getJWTSessionToken(): String? {
        return preferenceHelper.getJWTSessionToken()
    }


    /**
     * Example: amountAddedBs "12,5" becomes 12.5 and is subtracted from the trip estimate. Text
     * that is not a number throws NumberFormatException after both wallet values have already been
     * saved.
     */
    override fun updateWallet(wallet: String, walletEst: String, amountAddedBs: String) {
        preferenceHelper.setWalletEst(walletEst)
        preferenceHelper.setWallet(wallet)
        // The added amount may use a decimal comma
        val bsAmount = amountAddedBs.replace(",", ".").toDouble()
        val currentTrip = CurrentTrip.getInstance()
        currentTrip.setEstimatedBolivaresFareAfterWallet(
            (currentTrip
                .getEstimatedBolivaresFareAfterWallet() - bsAmount)
        )

    }
}
