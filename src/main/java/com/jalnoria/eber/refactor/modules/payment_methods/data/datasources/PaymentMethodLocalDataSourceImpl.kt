/*
 * Serves payment-method values kept in PreferenceHelper, replacing missing or blank stored values
 * with defaults.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.datasources

import com.jalnoria.eber.refactor.modules.payment_methods.data.ports.PaymentMethodLocalDataSource

import app.util.PreferenceHelper

class PaymentMethodLocalDataSourceImpl(
    private val preferenceHelper: PreferenceHelper
) : PaymentMethodLocalDataSource {
    override fun putLukaCustomerId(id: String) {
        preferenceHelper.setLukaCustomerId(id)
    }

    /**
     * A null stored id becomes an empty string.
     */
    override val lukaCustomerId: String
        get() = preferenceHelper.getLukaCustomerId() ?: ""

    override val wallet: Double
        get() = if (preferenceHelper.getWallet().isNotEmpty()) {
            preferenceHelper.getWallet().toDouble()
        } else {
            0.0
        }

    override val userEmail: String
        get() = preferenceHelper.getEmail()
}
