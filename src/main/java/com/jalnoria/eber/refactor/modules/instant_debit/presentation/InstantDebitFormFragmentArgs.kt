/*
 * Carries the seven arguments of the instant-debit form screen between a navigation Bundle or a
 * SavedStateHandle and one immutable value object. toBundle and toSavedStateHandle write each
 * property under a key equal to its property name, and fromBundle and fromSavedStateHandle read
 * those same keys back, so a round trip through either container gives an equal instance. Every
 * argument is required, with no default: the readers throw IllegalArgumentException when a key is
 * absent, and also when a stored value is null.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Being a data class, two instances are equal only when all seven values match. For amount, the
 * Float is compared as a Float, so 10.5f and 10.50f are equal but 10.5f and 10.49f are not.
 */
data class InstantDebitFormFragmentArgs(
    val position: Int,
    val bolivares: String,
    val isFromMapFragment: Boolean,
    val isWalletSelected: Boolean,
    val amount: Float,
    val isRecharge: Boolean,
    val isFutureTrip: Boolean
) : NavArgs {

    /**
     * Builds a new Bundle on each call. The key strings must match the ones fromBundle reads:
     * renaming "amount" here alone would make fromBundle throw for a missing argument.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("position", this.position)
        result.putString("bolivares", this.bolivares)
        result.putBoolean("isFromMapFragment", this.isFromMapFragment)
        result.putBoolean("isWalletSelected", this.isWalletSelected)
        result.putFloat("amount", this.amount)
        result.putBoolean("isRecharge", this.isRecharge)
        result.putBoolean("isFutureTrip", this.isFutureTrip)
        return result
    }

    /**
     * Stores each value boxed in a new handle under the same keys as toBundle, so
     * fromSavedStateHandle can read it back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("position", this.position)
        result.set("bolivares", this.bolivares)
        result.set("isFromMapFragment", this.isFromMapFragment)
        result.set("isWalletSelected", this.isWalletSelected)
        result.set("amount", this.amount)
        result.set("isRecharge", this.isRecharge)
        result.set("isFutureTrip", this.isFutureTrip)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstantDebitFormFragmentArgs {
            // Sets the loader on the incoming bundle before any value is read. This changes the
            // caller's bundle, not a copy.
            bundle.classLoader = InstantDebitFormFragmentArgs::class.java.classLoader
            val __position: Int
            // Checks presence first because getInt returns 0 for an absent key, which would look
            // the same as a real position of 0.
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __bolivares: String?
            if (bundle.containsKey("bolivares")) {
                __bolivares = bundle.getString("bolivares")
                // A key can be present yet hold null, for example after putString with a null
                // value. Such a value is rejected because bolivares is non-null.
                if (__bolivares == null) {
                    throw IllegalArgumentException("Argument \"bolivares\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bolivares\" is missing and does not have an android:defaultValue")
            }
            // Same presence rule as for position. Without it, getBoolean would quietly return
            // false for a missing flag.
            val __isFromMapFragment : Boolean = if (bundle.containsKey("isFromMapFragment")) {
                bundle.getBoolean("isFromMapFragment")
            } else {
                throw IllegalArgumentException("Required argument \"isFromMapFragment\" is missing and does not have an android:defaultValue")
            }

            val __isWalletSelected : Boolean = if (bundle.containsKey("isWalletSelected")) {
                bundle.getBoolean("isWalletSelected")
            } else {
                throw IllegalArgumentException("Required argument \"isWalletSelected\" is missing and does not have an android:defaultValue")
            }

            // getFloat returns 0.0f for an absent key, so a missing amount would otherwise read as
            // a zero amount.
            val __amount : Float = if (bundle.containsKey("amount")) {
                bundle.getFloat("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }

            val __isRecharge : Boolean = if (bundle.containsKey("isRecharge")) {
                bundle.getBoolean("isRecharge")
            } else {
                throw IllegalArgumentException("Required argument \"isRecharge\" is missing and does not have an android:defaultValue")
            }
            val __isFutureTrip : Boolean = if (bundle.containsKey("isFutureTrip")) {
                bundle.getBoolean("isFutureTrip")
            } else {
                throw IllegalArgumentException("Required argument \"isFutureTrip\" is missing and does not have an android:defaultValue")
            }
            // Positional arguments must follow the constructor order. Swapping two Boolean flags
            // here would still compile but would mix up their meaning.
            return InstantDebitFormFragmentArgs(__position, __bolivares,
                    __isFromMapFragment, __isWalletSelected, __amount,
                    __isRecharge , __isFutureTrip)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InstantDebitFormFragmentArgs {
            // get is generic and returns nullable values, so each local is declared nullable and
            // checked. After the null check, smart casts let the constructor call take it as
            // non-null.
            val __position : Int?
            if (savedStateHandle.contains("position")) {
                __position = savedStateHandle.get("position")
                // contains returns true even when null was stored under the key. Primitive-typed
                // arguments reject that case rather than passing null on.
                if (__position == null) {
                    throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __bolivares : String?
            if (savedStateHandle.contains("bolivares")) {
                __bolivares = savedStateHandle.get("bolivares")
                if (__bolivares == null) {
                    throw IllegalArgumentException("Argument \"bolivares\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bolivares\" is missing and does not have an android:defaultValue")
            }

            val __isFromMapFragment : Boolean?
            if (savedStateHandle.contains("isFromMapFragment")) {
                __isFromMapFragment = savedStateHandle.get("isFromMapFragment")
                if (__isFromMapFragment == null) {
                    throw IllegalArgumentException("Argument \"isFromMapFragment\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isFromMapFragment\" is missing and does not have an android:defaultValue")
            }

            val __isWalletSelected : Boolean?
            if (savedStateHandle.contains("isWalletSelected")) {
                __isWalletSelected = savedStateHandle.get("isWalletSelected")
                if (__isWalletSelected == null) {
                    throw IllegalArgumentException("Argument \"isWalletSelected\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isWalletSelected\" is missing and does not have an android:defaultValue")
            }

            val __amount : Float?
            if (savedStateHandle.contains("amount")) {
                // Expects the value to have been stored as a Float, which is how
                // toSavedStateHandle stores it.
                __amount = savedStateHandle.get("amount")
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }

            val __isRecharge : Boolean?
            if (savedStateHandle.contains("isRecharge")) {
                __isRecharge = savedStateHandle.get("isRecharge")
                if (__isRecharge == null) {
                    throw IllegalArgumentException("Argument \"isRecharge\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isRecharge\" is missing and does not have an android:defaultValue")
            }

            val __isFutureTrip : Boolean?
            if (savedStateHandle.contains("isFutureTrip")) {
                __isFutureTrip = savedStateHandle.get("isFutureTrip")
                if (__isFutureTrip == null) {
                    throw IllegalArgumentException("Argument \"isFutureTrip\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isFutureTrip\" is missing and does not have an android:defaultValue")
            }
            // All seven locals are non-null at this point, because every path that leaves one null
            // or unset has already thrown.
            return InstantDebitFormFragmentArgs(__position, __bolivares, __isFromMapFragment, __isWalletSelected , __amount, __isRecharge , __isFutureTrip)
        }
    }
}
