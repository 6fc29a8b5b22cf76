/*
 * Defines the one navigation action from the instant-debit form to its OTP screen, passing the
 * same seven arguments the form receives. Callers get a NavDirections from the companion factory.
 * Its actionId selects the destination, and its arguments Bundle uses the same keys that
 * InstantDebitFormFragmentArgs.fromBundle reads.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation

import android.os.Bundle
import com.ridery.R
import androidx.navigation.NavDirections

/**
 * The private constructor means no instance of this holder is ever made. It exists only for its
 * companion factory.
 */
class InstantDebitFormFragmentDirections private constructor() {
    /**
     * Private so callers can only build it through the factory, which exposes it as NavDirections.
     */
    private data class ActionInstantDebitFormFragmentToInstantDebitOTPFragment(
        val position: Int,
        val bolivares: String,
        val isFromMapFragment: Boolean,
        val isWalletSelected: Boolean,
        val amount: Float,
        val isRecharge: Boolean,
        val isFutureTrip: Boolean
    ) : NavDirections {
        /**
         * Resolved from the generated resource class. Navigation uses it to look up the action in
         * the navigation graph.
         */
        override val actionId: Int = R.id.action_instantDebitFormFragment_to_instantDebitOTPFragment

        /**
         * The getter builds a new Bundle each time it is read, so a caller that changes the
         * returned Bundle does not affect the action's own values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("position",
                    this.position)
                result.putString("bolivares", this.bolivares)
                result.putBoolean("isFromMapFragment", this.isFromMapFragment)
                result.putBoolean("isWalletSelected", this.isWalletSelected)
                result.putFloat("amount", this.amount)
                result.putBoolean("isRecharge", this.isRecharge)
                result.putBoolean("isFutureTrip", this.isFutureTrip)
                return result
            }
    }

    companion object {
        /**
         * Returns the private data class typed as NavDirections. Two calls with equal arguments
         * give equal directions.
         */
        fun actionInstantDebitFormFragmentToInstantDebitOTPFragment(
            position: Int,
            bolivares: String,
            isFromMapFragment: Boolean,
            isWalletSelected: Boolean,
            amount: Float,
            isRecharge: Boolean,
            isFutureTrip: Boolean
        ): NavDirections = ActionInstantDebitFormFragmentToInstantDebitOTPFragment(
            position = position,
            bolivares = bolivares,
            isFromMapFragment = isFromMapFragment,
            isWalletSelected = isWalletSelected,
            amount = amount,
            isRecharge = isRecharge,
            isFutureTrip = isFutureTrip
        )
    }
}
