/*
 * Reply of getDigitalChangeWallet; the balance and wallet flag may be null.
 */
package com.jalnoria.eber.refactor.modules.digitalchange.data.model

data class DigitalChangeWalletResponse(
    val success: Boolean,
    val error_code: String?,
    val digital_change: Double? = 0.0,
    val wallet: Boolean? = false,
)
