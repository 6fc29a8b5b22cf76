/*
 * Request body for getDigitalChangeWallet, carrying user, token, trip and amount.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.data

class DigitalChangeBody(
    val user_id: String,
    val token: String,
    val trip_id: String,
    val amount: Double,

)
