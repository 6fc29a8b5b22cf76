/*
 * Gives the stored session token, user id and optional JWT, and stores updated wallet balances.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.data.ports

interface MobilePaymentLocalDataSource {

    val token: String
    val userId: String

    fun getJWTSessionToken(): String?

    fun updateWallet(
        walletBalanceUSD: String,
        walletBalanceBS: String,
        walletCurrencyCode: String,
    )
}
