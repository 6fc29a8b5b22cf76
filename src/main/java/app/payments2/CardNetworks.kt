package app.payments2

import android.content.Context
import api.client.Environment
import com.google.android.gms.wallet.WalletConstants
import cyvivel.YunoClient

/**
 * Constants and helpers for card network configuration.
 */
object CardNetworks {

    /** All allowed card networks for general payment flows. */
    val allowedCardNetworks = listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")

    /** Card networks allowed for Brazil-specific Google Pay flows. */
    val debitCardNetworks = listOf("VISA", "ELECTRON", "MASTERCARD", "MAESTRO", "ELO", "ELO_DEBIT")

    /** Supported authentication methods for Google Pay. */
    val authMethods = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

    /**
     * Determines the appropriate Google Pay environment based on the current SDK environment.
     *
     * @param context Application context.
     * @return [WalletConstants.ENVIRONMENT_PRODUCTION] or [WalletConstants.ENVIRONMENT_TEST].
     */
    fun getEnvironment(context: Context): Int {
        // Every environment other than production, including any added later, maps to the Google
        // Pay test environment.
        return if (YunoClient.getInstance(context).environment == Environment.production) {
            WalletConstants.ENVIRONMENT_PRODUCTION
        } else {
            WalletConstants.ENVIRONMENT_TEST
        }
    }
}
