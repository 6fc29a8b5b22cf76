/*
 * Exposes the stored session credentials, user profile fields and wallet balances that shipment
 * requests read.
 */
package com.jalnoria.eber.refactor.modules.shipments.data.ports

interface ShipmentLocalDataSource {
    val token: String
    val userId: String
    val jwtSessionToken: String?
    val userName: String
    val userLastName: String
    val phoneNumber: String
    val wallet: Double
    val estWallet: Double
}
