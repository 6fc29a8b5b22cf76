/*
 * Serves the signed-in user's name, id, wallet balances, phone and tokens by reading
 * PreferenceHelper on every property access, so no value is cached here.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.datasources

import app.util.PreferenceHelper
import com.jalnoria.eber.refactor.modules.shipments.data.ports.ShipmentLocalDataSource

class ShipmentLocalDataSourceImpl(private val preferenceHelper: PreferenceHelper) :
    ShipmentLocalDataSource {
    override val userName: String
        get() = preferenceHelper.firstName

    override val userLastName: String
        get() = preferenceHelper.lastName

    override val userId: String
        get() = preferenceHelper.userId

    /**
     * A null stored value reads as 0.0 rather than failing, and wallet below follows the same
     * rule.
     */
    override val estWallet: Double
        get() = preferenceHelper.estWallet?.toDouble() ?: 0.0
    override val wallet: Double
        get() = preferenceHelper.wallet?.toDouble() ?: 0.0
    /**
     * Unlike token, this value may be null.
     */
    override val jwtSessionToken: String?
        get() = preferenceHelper.getJWTSessionToken()
    override val phoneNumber: String
        get() = preferenceHelper.contact
    override val token: String
        get() = preferenceHelper.sessionToken
}
