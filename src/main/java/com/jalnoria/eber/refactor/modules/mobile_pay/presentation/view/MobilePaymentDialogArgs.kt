/*
 * Carries the seven arguments a mobile-payment dialog needs and converts them to and from the two
 * containers Android navigation uses, a Bundle and a SavedStateHandle. toBundle and
 * toSavedStateHandle write each property under a fixed string key, and fromBundle and
 * fromSavedStateHandle read those same keys back, so a round trip gives an equal instance. The key
 * strings must match on both sides; paymentMobileAutomaticFlow is stored under
 * "payment_mobile_automatic_flow", not under its property name. Both readers treat every argument
 * as required: a missing key, or a null where a non-null value is expected, throws
 * IllegalArgumentException before any object is built.
 */
package com.jalnoria.eber.refactor.modules.mobile_pay.presentation.view

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

/**
 * No property has a default, so every caller must supply all seven values, and data-class equality
 * compares all of them.
 */
data class MobilePaymentDialogArgs(
    public val position: Int,
    public val bolivares: String,
    public val isFromMapFragment: Boolean,
    public val isWalletSelected: Boolean,
    public val amount: Float,
    public val isRecharge: Boolean,
    public val paymentMobileAutomaticFlow: String,
) : NavArgs {
    /**
     * Each value goes in with the typed put matching its property type, so a reader must use the
     * same typed getter: reading amount with anything other than getFloat returns the getter's
     * default rather than the stored value.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("position", this.position)
        result.putString("bolivares", this.bolivares)
        result.putBoolean("isFromMapFragment", this.isFromMapFragment)
        result.putBoolean("isWalletSelected", this.isWalletSelected)
        result.putFloat("amount", this.amount)
        result.putBoolean("isRecharge", this.isRecharge)
        // The key here is snake_case, unlike the other six keys, and fromBundle reads this exact
        // string.
        result.putString("payment_mobile_automatic_flow", this.paymentMobileAutomaticFlow)
        return result
    }

    /**
     * Holds the same keys and values as toBundle, so fromSavedStateHandle can read either a handle
     * built here or one the navigation framework fills from a Bundle.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["position"] = this.position
        result["bolivares"] = this.bolivares
        result["isFromMapFragment"] = this.isFromMapFragment
        result["isWalletSelected"] = this.isWalletSelected
        result["amount"] = this.amount
        result["isRecharge"] = this.isRecharge
        result["payment_mobile_automatic_flow"] = this.paymentMobileAutomaticFlow
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MobilePaymentDialogArgs {
            // Sets the class loader the Bundle uses when it unparcels its contents, before any
            // value is read.
            bundle.classLoader = MobilePaymentDialogArgs::class.java.classLoader
            val position: Int
            // The containsKey check is needed because getInt returns 0 for an absent key, which
            // could not be told apart from a real position of 0.
            if (bundle.containsKey("position")) {
                position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }

            val bolivares: String?
            if (bundle.containsKey("bolivares")) {
                bolivares = bundle.getString("bolivares")
                // The key is known to be present here, so null means a caller explicitly stored a
                // null String, which the non-null property cannot hold.
                if (bolivares == null) {
                    throw IllegalArgumentException("Argument \"bolivares\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bolivares\" is missing and does not have an android:defaultValue")
            }

            val isFromMapFragment: Boolean
            if (bundle.containsKey("isFromMapFragment")) {
                isFromMapFragment = bundle.getBoolean("isFromMapFragment")
            } else {
                throw IllegalArgumentException("Required argument \"isFromMapFragment\" is missing and does not have an android:defaultValue")
            }

            val isWalletSelected: Boolean
            if (bundle.containsKey("isWalletSelected")) {
                isWalletSelected = bundle.getBoolean("isWalletSelected")
            } else {
                throw IllegalArgumentException("Required argument \"isWalletSelected\" is missing and does not have an android:defaultValue")
            }

            val amount: Float
            // Same presence check as position: getFloat would otherwise yield 0.0 for a missing
            // amount.
            if (bundle.containsKey("amount")) {
                amount = bundle.getFloat("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }

            val isRecharge: Boolean
            if (bundle.containsKey("isRecharge")) {
                isRecharge = bundle.getBoolean("isRecharge")
            } else {
                throw IllegalArgumentException("Required argument \"isRecharge\" is missing and does not have an android:defaultValue")
            }

            val paymentMobileAutomaticFlow: String?
            if (bundle.containsKey("payment_mobile_automatic_flow")) {
                // Read under the snake_case key written by toBundle; reading
                // "paymentMobileAutomaticFlow" would always hit the missing-key branch.
                paymentMobileAutomaticFlow = bundle.getString("payment_mobile_automatic_flow")
                if (paymentMobileAutomaticFlow == null) {
                    throw IllegalArgumentException("Argument \"payment_mobile_automatic_flow\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payment_mobile_automatic_flow\" is missing and does not have an android:defaultValue")
            }

            // Every local is definitely assigned by now, because each else branch throws, so all
            // seven can be passed straight to the constructor.
            return MobilePaymentDialogArgs(position, bolivares, isFromMapFragment, isWalletSelected, amount, isRecharge, paymentMobileAutomaticFlow)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MobilePaymentDialogArgs {
            // Declared nullable because SavedStateHandle lookups return a nullable value even for
            // primitive types, unlike Bundle's getInt.
            val position: Int?
            if (savedStateHandle.contains("position")) {
                position = savedStateHandle["position"]
                // A present key can still map to null in a SavedStateHandle, so Int, Float and
                // Boolean arguments need this extra null check that fromBundle does not.
                if (position == null) {
                    throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }

            val bolivares: String?
            if (savedStateHandle.contains("bolivares")) {
                bolivares = savedStateHandle["bolivares"]
                if (bolivares == null) {
                    throw IllegalArgumentException("Argument \"bolivares\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bolivares\" is missing and does not have an android:defaultValue")
            }

            val isFromMapFragment: Boolean?
            if (savedStateHandle.contains("isFromMapFragment")) {
                isFromMapFragment = savedStateHandle["isFromMapFragment"]
                if (isFromMapFragment == null) {
                    throw IllegalArgumentException("Argument \"isFromMapFragment\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isFromMapFragment\" is missing and does not have an android:defaultValue")
            }

            val isWalletSelected: Boolean?
            if (savedStateHandle.contains("isWalletSelected")) {
                isWalletSelected = savedStateHandle["isWalletSelected"]
                if (isWalletSelected == null) {
                    throw IllegalArgumentException("Argument \"isWalletSelected\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isWalletSelected\" is missing and does not have an android:defaultValue")
            }

            val amount: Float?
            if (savedStateHandle.contains("amount")) {
                amount = savedStateHandle["amount"]
                if (amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }

            val isRecharge: Boolean?
            if (savedStateHandle.contains("isRecharge")) {
                isRecharge = savedStateHandle["isRecharge"]
                if (isRecharge == null) {
                    throw IllegalArgumentException("Argument \"isRecharge\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isRecharge\" is missing and does not have an android:defaultValue")
            }

            // Uses the same snake_case key as toSavedStateHandle and toBundle.
            val paymentMobileAutomaticFlow: String?
            if (savedStateHandle.contains("payment_mobile_automatic_flow")) {
                paymentMobileAutomaticFlow = savedStateHandle["payment_mobile_automatic_flow"]
                if (paymentMobileAutomaticFlow == null) {
                    throw IllegalArgumentException("Argument \"payment_mobile_automatic_flow\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payment_mobile_automatic_flow\" is missing and does not have an android:defaultValue")
            }

            // After the null checks the compiler smart-casts each nullable local to its non-null
            // type, which is what lets them be passed to the constructor's non-null parameters.
            return MobilePaymentDialogArgs(position, bolivares, isFromMapFragment, isWalletSelected, amount, isRecharge, paymentMobileAutomaticFlow)
        }
    }
}
