/*
 * Builds the navigation actions that lead from the payment dialog to five payment screens, each
 * action carrying its own set of values. Callers use only the companion factory functions, which
 * wrap their arguments in a private data class and return it typed as NavDirections. Navigation
 * code then reads actionId to choose the destination and arguments to get a Bundle of those
 * values. No state is shared: each action object keeps immutable values and fills a new Bundle on
 * every read.
 */
package com.jalnoria.eber.refactor.modules.payment_methods.presentation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ridery.R

/**
 * The private constructor keeps this class from being created; it only groups the action types and
 * the companion factories.
 */
class PaymentDialogDirections private constructor() {
    /**
     * As a data class, two actions with equal values compare equal and share a hash code.
     * walletEnabled defaults to false and fromMapFragment to true, the same defaults the factory
     * uses, so leaving them out gives the same result either way.
     */
    private data class ActionPaymentDialogToCashFragment(
        val position: Int,
        val amount: Float,
        val totalAmount: Float,
        val igtf: Float,
        val igtfEnabled: Boolean,
        val walletEnabled: Boolean = false,
        val fromMapFragment: Boolean = true,
    ) : NavDirections {
        /**
         * The navigation graph resolves the destination from this action id, not from the class.
         */
        override val actionId: Int = R.id.action_paymentDialog_to_cashFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read, so changes a caller makes to one returned
                // Bundle do not appear in later reads.
                val bundle = Bundle()
                // Each key must match the key the destination reads exactly, since a Bundle lookup
                // under a different string finds nothing. This action writes "fromMapFragment" and
                // "walletEnabled", while the debit, instant debit, mobile and Zelle actions write
                // "isFromMapFragment" and "isWalletSelected".
                bundle.putInt("position", position)
                bundle.putFloat("amount", amount)
                // The key here is total_amount in snake case, unlike the property name; what a
                // reader must use is this string.
                bundle.putFloat("total_amount", totalAmount)
                bundle.putFloat("igtf", igtf)
                bundle.putBoolean("igtfEnabled", igtfEnabled)
                bundle.putBoolean("walletEnabled", walletEnabled)
                bundle.putBoolean("fromMapFragment", fromMapFragment)
                return bundle
            }
    }

    /**
     * Same fields and keys as the instant debit action; only actionId differs, so the two send
     * identical bundles to different screens.
     */
    private data class ActionPaymentDialogToDebitCardFragment(
        val position: Int,
        val bolivares: String,
        val isFromMapFragment: Boolean,
        val isWalletSelected: Boolean,
        val amount: Float,
        val isRecharge: Boolean,
        val isFutureTrip: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_paymentDialog_to_debitCardFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putInt("position", position)
                // bolivares is passed as a String, so no number formatting or rounding happens
                // here and the text goes through as given.
                bundle.putString("bolivares", bolivares)
                bundle.putBoolean("isFromMapFragment", isFromMapFragment)
                bundle.putBoolean("isWalletSelected", isWalletSelected)
                bundle.putFloat("amount", amount)
                bundle.putBoolean("isRecharge", isRecharge)
                bundle.putBoolean("isFutureTrip", isFutureTrip)
                return bundle
            }
    }

    private data class ActionPaymentDialogToInstantDebitFormFragment(
        val position: Int,
        val bolivares: String,
        val isFromMapFragment: Boolean,
        val isWalletSelected: Boolean,
        val amount: Float,
        val isRecharge: Boolean,
        val isFutureTrip: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_paymentDialog_to_instantDebitFormFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putInt("position", position)
                bundle.putString("bolivares", bolivares)
                bundle.putBoolean("isFromMapFragment", isFromMapFragment)
                bundle.putBoolean("isWalletSelected", isWalletSelected)
                bundle.putFloat("amount", amount)
                bundle.putBoolean("isRecharge", isRecharge)
                bundle.putBoolean("isFutureTrip", isFutureTrip)
                return bundle
            }
    }

    /**
     * Differs from the two debit actions by replacing isFutureTrip with a String stored under
     * payment_mobile_automatic_flow.
     */
    private data class ActionPaymentDialogToMobilePaymentDialog(
        val position: Int,
        val bolivares: String,
        val isFromMapFragment: Boolean,
        val isWalletSelected: Boolean,
        val amount: Float,
        val isRecharge: Boolean,
        val paymentMobileAutomaticFlow: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_paymentDialog_to_mobilePaymentDialog

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putInt("position", position)
                bundle.putString("bolivares", bolivares)
                bundle.putBoolean("isFromMapFragment", isFromMapFragment)
                bundle.putBoolean("isWalletSelected", isWalletSelected)
                bundle.putFloat("amount", amount)
                bundle.putBoolean("isRecharge", isRecharge)
                bundle.putString("payment_mobile_automatic_flow", paymentMobileAutomaticFlow)
                return bundle
            }
    }

    /**
     * Carries igtf and total_amount like the cash action, but with the is-prefixed flag keys, an
     * extra isRecharge flag and no default values.
     */
    private data class ActionPaymentDialogToZellePaymentDialog(
        val position: Int,
        val amount: Float,
        val totalAmount: Float,
        val igtfEnabled: Boolean,
        val igtf: Float,
        val isFromMapFragment: Boolean,
        val isWalletSelected: Boolean,
        val isRecharge: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_paymentDialog_to_zellePaymentDialog

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putInt("position", position)
                bundle.putFloat("amount", amount)
                bundle.putFloat("total_amount", totalAmount)
                // The order of put calls does not matter to a Bundle, since each value is found by
                // its key.
                bundle.putBoolean("igtfEnabled", igtfEnabled)
                bundle.putFloat("igtf", igtf)
                bundle.putBoolean("isFromMapFragment", isFromMapFragment)
                bundle.putBoolean("isWalletSelected", isWalletSelected)
                bundle.putBoolean("isRecharge", isRecharge)
                return bundle
            }
    }

    /**
     * Each factory returns NavDirections rather than the private class, so callers cannot read
     * fields back or call copy on the result.
     */
    companion object {
        /**
         * Example: actionPaymentDialogToCashFragment(2, 10f, 10.3f, 0.3f, true) yields a bundle
         * with position 2, igtfEnabled true, walletEnabled false and fromMapFragment true, the
         * last two from the defaults.
         */
        fun actionPaymentDialogToCashFragment(
            position: Int,
            amount: Float,
            totalAmount: Float,
            igtf: Float,
            igtfEnabled: Boolean,
            walletEnabled: Boolean = false,
            fromMapFragment: Boolean = true,
        ): NavDirections = ActionPaymentDialogToCashFragment(position,
            amount, totalAmount, igtf, igtfEnabled, walletEnabled, fromMapFragment)

        /**
         * Arguments are passed by position in declaration order; since several are Boolean,
         * swapping two of them still compiles and sends the wrong values.
         */
        fun actionPaymentDialogToDebitCardFragment(
            position: Int,
            bolivares: String,
            isFromMapFragment: Boolean,
            isWalletSelected: Boolean,
            amount: Float,
            isRecharge: Boolean,
            isFutureTrip: Boolean,
        ): NavDirections =
            ActionPaymentDialogToDebitCardFragment(position, bolivares, isFromMapFragment,
                isWalletSelected, amount, isRecharge, isFutureTrip)

        /**
         * Takes exactly the same parameters as the debit card factory; only the action it returns
         * differs.
         */
        fun actionPaymentDialogToInstantDebitFormFragment(
            position: Int,
            bolivares: String,
            isFromMapFragment: Boolean,
            isWalletSelected: Boolean,
            amount: Float,
            isRecharge: Boolean,
            isFutureTrip: Boolean,
        ): NavDirections =
            ActionPaymentDialogToInstantDebitFormFragment(position, bolivares, isFromMapFragment,
                isWalletSelected, amount, isRecharge, isFutureTrip)

        /**
         * paymentMobileAutomaticFlow is a non-null String, so the bundle always holds a String
         * under that key.
         */
        fun actionPaymentDialogToMobilePaymentDialog(
            position: Int,
            bolivares: String,
            isFromMapFragment: Boolean,
            isWalletSelected: Boolean,
            amount: Float,
            isRecharge: Boolean,
            paymentMobileAutomaticFlow: String,
        ): NavDirections =
            ActionPaymentDialogToMobilePaymentDialog(position, bolivares, isFromMapFragment,
                isWalletSelected, amount, isRecharge, paymentMobileAutomaticFlow)

        /**
         * igtfEnabled comes before igtf here, the reverse of the cash factory, so a call copied
         * from one factory to the other needs its arguments reordered.
         */
        fun actionPaymentDialogToZellePaymentDialog(
            position: Int,
            amount: Float,
            totalAmount: Float,
            igtfEnabled: Boolean,
            igtf: Float,
            isFromMapFragment: Boolean,
            isWalletSelected: Boolean,
            isRecharge: Boolean,
        ): NavDirections =
            ActionPaymentDialogToZellePaymentDialog(position, amount,
                totalAmount, igtfEnabled, igtf, isFromMapFragment, isWalletSelected,
                isRecharge)
    }
}
