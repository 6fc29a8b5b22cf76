/*
 * Contract for locally held values (wallet, user email, lukaCustomerId), with a setter for
 * lukaCustomerId.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.data.ports

interface PaymentMethodLocalDataSource {
    val wallet: Double
    val userEmail: String
    val lukaCustomerId: String
    fun putLukaCustomerId(lukaCustomerId: String)

}
