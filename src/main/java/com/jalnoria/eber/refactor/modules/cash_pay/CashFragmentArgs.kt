/*
 * Carries the seven navigation arguments of the cash screen and converts them to and from a Bundle
 * and a SavedStateHandle. toBundle and toSavedStateHandle write each field under a string key, and
 * fromBundle and fromSavedStateHandle read the same keys back, so a key renamed in one method must
 * change in all four; totalAmount is stored as "total_amount". position, amount, totalAmount, igtf
 * and igtfEnabled are required and throw IllegalArgumentException when absent, while walletEnabled
 * falls back to false and fromMapFragment to true, matching the constructor defaults.
 */
package com.jalnoria.eber.refactor.modules.cash_pay

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Because these constructor defaults match the fallbacks in both from methods, omitting
 * walletEnabled or fromMapFragment gives the same values on every path.
 */
data class CashFragmentArgs(
    val position: Int,
    val amount: Float,
    val totalAmount: Float,
    val igtf: Float,
    val igtfEnabled: Boolean,
    val walletEnabled: Boolean=false,
    val fromMapFragment: Boolean=true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        // The amounts are written with putFloat, so they must be read back with getFloat; reading
        // them with getDouble would return its default instead.
        val result = Bundle()
        result.putInt("position", this.position)
        result.putFloat("amount", this.amount)
        result.putFloat("total_amount", this.totalAmount)
        result.putFloat("igtf", this.igtf)
        result.putBoolean("igtfEnabled", this.igtfEnabled)
        result.putBoolean("walletEnabled", this.walletEnabled)
        result.putBoolean("fromMapFragment", this.fromMapFragment)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same keys as toBundle, so each from method rebuilds an equal object from its
        // own container.
        val result = SavedStateHandle()
        result["position"] = this.position
        result["amount"] = this.amount
        result["total_amount"] = this.totalAmount
        result["igtf"] = this.igtf
        result["igtfEnabled"] = this.igtfEnabled
        result["walletEnabled"] = this.walletEnabled
        result["fromMapFragment"] = this.fromMapFragment
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CashFragmentArgs {
            // Sets the class loader before the first read, which is when the Bundle unparcels its
            // contents.
            bundle.classLoader = CashFragmentArgs::class.java.classLoader
            val __position : Int
            // containsKey is checked first because getInt on a missing key quietly returns 0,
            // which would hide an omitted position.
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __amount : Float
            // The same check applies to floats: without it, a missing amount would read as 0.0f
            // and pass as a real fare.
            if (bundle.containsKey("amount")) {
                __amount = bundle.getFloat("amount")
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val __totalAmount : Float
            if (bundle.containsKey("total_amount")) {
                __totalAmount = bundle.getFloat("total_amount")
            } else {
                throw IllegalArgumentException("Required argument \"total_amount\" is missing and does not have an android:defaultValue")
            }
            val __igtf : Float
            if (bundle.containsKey("igtf")) {
                __igtf = bundle.getFloat("igtf")
            } else {
                throw IllegalArgumentException("Required argument \"igtf\" is missing and does not have an android:defaultValue")
            }
            val __igtfEnabled : Boolean
            if (bundle.containsKey("igtfEnabled")) {
                __igtfEnabled = bundle.getBoolean("igtfEnabled")
            } else {
                throw IllegalArgumentException("Required argument \"igtfEnabled\" is missing and does not have an android:defaultValue")
            }
            val __walletEnabled : Boolean
            // An absent key yields false rather than an exception, so callers may leave
            // walletEnabled out.
            if (bundle.containsKey("walletEnabled")) {
                __walletEnabled = bundle.getBoolean("walletEnabled")
            } else {
                __walletEnabled = false
            }
            val __fromMapFragment : Boolean
            // An absent fromMapFragment becomes true; it is the only argument whose fallback is
            // not false.
            if (bundle.containsKey("fromMapFragment")) {
                __fromMapFragment = bundle.getBoolean("fromMapFragment")
            } else {
                __fromMapFragment = true
            }
            // Values are passed in constructor order, so reordering the data class fields requires
            // changing this call and the one in fromSavedStateHandle.
            return CashFragmentArgs(__position, __amount, __totalAmount, __igtf, __igtfEnabled,
                    __walletEnabled, __fromMapFragment)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CashFragmentArgs {
            val __position : Int?
            if (savedStateHandle.contains("position")) {
                __position = savedStateHandle["position"]
                // A present but null position throws rather than taking a default, since the
                // constructor's Int cannot hold null.
                if (__position == null) {
                    throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __amount : Float?
            if (savedStateHandle.contains("amount")) {
                __amount = savedStateHandle["amount"]
                if (__amount == null) {
                    throw IllegalArgumentException("Argument \"amount\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            }
            val __totalAmount : Float?
            if (savedStateHandle.contains("total_amount")) {
                __totalAmount = savedStateHandle["total_amount"]
                if (__totalAmount == null) {
                    throw IllegalArgumentException("Argument \"total_amount\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"total_amount\" is missing and does not have an android:defaultValue")
            }
            val __igtf : Float?
            if (savedStateHandle.contains("igtf")) {
                __igtf = savedStateHandle["igtf"]
                if (__igtf == null) {
                    throw IllegalArgumentException("Argument \"igtf\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"igtf\" is missing and does not have an android:defaultValue")
            }
            val __igtfEnabled : Boolean?
            if (savedStateHandle.contains("igtfEnabled")) {
                __igtfEnabled = savedStateHandle["igtfEnabled"]
                if (__igtfEnabled == null) {
                    throw IllegalArgumentException("Argument \"igtfEnabled\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"igtfEnabled\" is missing and does not have an android:defaultValue")
            }
            val __walletEnabled : Boolean?
            if (savedStateHandle.contains("walletEnabled")) {
                // walletEnabled is still optional, yet a key stored with a null value throws
                // instead of falling back to false.
                __walletEnabled = savedStateHandle["walletEnabled"]
                if (__walletEnabled == null) {
                    throw IllegalArgumentException("Argument \"walletEnabled\" of type boolean does not support null values")
                }
            } else {
                __walletEnabled = false
            }
            val __fromMapFragment : Boolean?
            if (savedStateHandle.contains("fromMapFragment")) {
                __fromMapFragment = savedStateHandle["fromMapFragment"]
                if (__fromMapFragment == null) {
                    throw IllegalArgumentException("Argument \"fromMapFragment\" of type boolean does not support null values")
                }
            } else {
                // Only an absent key reaches this default, because a present null was rejected
                // above.
                __fromMapFragment = true
            }
            return CashFragmentArgs(__position, __amount, __totalAmount, __igtf, __igtfEnabled,
                    __walletEnabled, __fromMapFragment)
        }
    }
}
