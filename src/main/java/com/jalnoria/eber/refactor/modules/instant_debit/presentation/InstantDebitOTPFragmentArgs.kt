/*
 * Carries seven typed values for the instant debit OTP screen and converts them to and from a
 * Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write each property under a key
 * equal to its name. fromBundle and fromSavedStateHandle read those same keys back and rebuild the
 * object, so the key strings must match across all four methods. Both readers treat every key as
 * required and supply no defaults. They check keys in constructor order and throw
 * IllegalArgumentException naming the first key that fails; fromSavedStateHandle also rejects a
 * stored null under any key, while fromBundle does so only for bolivares.
 */
package com.jalnoria.eber.refactor.modules.instant_debit.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class it gets equals, hashCode and copy over all seven properties, so two instances
 * built from the same values compare equal.
 */
data class InstantDebitOTPFragmentArgs(
    val position: Int,val bolivares: String,
    val isFromMapFragment: Boolean,
    val isWalletSelected: Boolean,
    val amount: Float,
    val isRecharge: Boolean,
    val isFutureTrip: Boolean
) : NavArgs {
    /**
     * Each property is written with the typed putter that fromBundle later reads it with (putInt
     * with getInt, putFloat with getFloat, and so on), so changing a type here means changing the
     * matching getter there too.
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
     * Stores the same seven keys in a new SavedStateHandle; fromSavedStateHandle reads them back
     * with get of the matching boxed type, so each value must keep the type it is set with here.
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
        /**
         * Rebuilds the arguments by nesting one containsKey test per key in constructor order;
         * only the innermost branch returns, and each fall-through throws for the key that failed.
         * For example, a Bundle holding only position and bolivares passes two checks and throws
         * the isFromMapFragment message. JvmStatic lets Java callers invoke it on the class.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): InstantDebitOTPFragmentArgs {
            // Set before any getter runs, so any parcelled content is read with the class loader
            // that loaded this class.
            bundle.classLoader = InstantDebitOTPFragmentArgs::class.java.classLoader
            val position: Int
            // The containsKey guard is what tells a missing key from a real value, because getInt
            // alone returns 0 for an absent key, the same as a genuine position of 0.
            if (bundle.containsKey("position")) {
                position = bundle.getInt("position")
                if (bundle.containsKey("bolivares")) {
                    // getString yields null for a stored null and for a non-String value under
                    // this key; either case throws here, so bolivares is never null in the result.
                    val bolivares: String = (bundle.getString("bolivares")
                        ?: throw IllegalArgumentException("Argument \"bolivares\" is marked as non-null but was passed a null value."))
                    if (bundle.containsKey("isFromMapFragment")) {
                        // getBoolean returns false for a missing key, so only the containsKey
                        // check above separates an absent flag from a false one.
                        val isFromMapFragment : Boolean = bundle.getBoolean("isFromMapFragment")
                        if (bundle.containsKey("isWalletSelected")) {
                            val isWalletSelected: Boolean = bundle.getBoolean("isWalletSelected")
                            if (bundle.containsKey("amount")) {
                                // getFloat's 0.0 default is never what produces amount here, since
                                // containsKey has already confirmed the key exists.
                                val amount: Float = bundle.getFloat("amount")
                                if (bundle.containsKey("isRecharge")) {
                                    val isRecharge: Boolean = bundle.getBoolean("isRecharge")
                                    if (bundle.containsKey("isFutureTrip")) {
                                        val isFutureTrip: Boolean = bundle.getBoolean("isFutureTrip")
                                        return InstantDebitOTPFragmentArgs(
                                            position,
                                            bolivares,
                                            isFromMapFragment,
                                            isWalletSelected,
                                            amount,
                                            isRecharge,
                                            isFutureTrip
                                        )
                                    }
                                    throw IllegalArgumentException(
                                        "Required argument \"isFutureTrip\" is missing and does not have an android:defaultValue"
                                    )
                                }
                                throw IllegalArgumentException(
                                    "Required argument \"isRecharge\" is missing and does not have an android:defaultValue"
                                )
                            }
                            throw IllegalArgumentException(
                                "Required argument \"amount\" is missing and does not have an android:defaultValue"
                            )
                        }
                        throw IllegalArgumentException(
                            "Required argument \"isWalletSelected\" is missing and does not have an android:defaultValue"
                        )
                    }
                    throw IllegalArgumentException(
                        "Required argument \"isFromMapFragment\" is missing and does not have an android:defaultValue"
                    )
                }
                throw IllegalArgumentException(
                    "Required argument \"bolivares\" is missing and does not have an android:defaultValue"
                )
            }
            // Reached only when position is absent; because checks run in order, this is the
            // message even when every other key is missing too.
            throw IllegalArgumentException(
                "Required argument \"position\" is missing and does not have an android:defaultValue"
            )
        }

        /**
         * Follows the same ordered, all-required reading as fromBundle. Because contains only
         * tests for the key, each get result is also null-checked, so a key present with a null
         * value throws a does-not-support-null message instead of the missing-argument one.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InstantDebitOTPFragmentArgs {
            val position: Int
            if (savedStateHandle.contains("position")) {
                // Example: a handle where position was set to null passes contains but fails here,
                // giving the null-values error rather than the missing-argument error.
                position = savedStateHandle.get<Int>("position")
                    ?: throw IllegalArgumentException(
                        "Argument \"position\" of type integer does not support null values"
                    )
                if (savedStateHandle.contains("bolivares")) {
                    // Unlike the primitive keys, the message here says marked as non-null,
                    // matching the wording fromBundle uses for the same key.
                    val bolivares: String = savedStateHandle.get<String>("bolivares")
                        ?: throw IllegalArgumentException(
                            "Argument \"bolivares\" is marked as non-null but was passed a null value"
                        )
                    if (savedStateHandle.contains("isFromMapFragment")) {
                        val isFromMapFragment: Boolean = savedStateHandle.get<Boolean>("isFromMapFragment")
                            ?: throw IllegalArgumentException(
                                "Argument \"isFromMapFragment\" of type boolean does not support null values"
                            )
                        if (savedStateHandle.contains("isWalletSelected")) {
                            val isWalletSelected: Boolean = savedStateHandle.get<Boolean>("isWalletSelected")
                                ?: throw IllegalArgumentException(
                                    "Argument \"isWalletSelected\" of type boolean does not support null values"
                                )
                            if (savedStateHandle.contains("amount")) {
                                // amount comes back as a boxed Float; get casts to the requested
                                // type, which is why toSavedStateHandle stores it as a Float.
                                val amount: Float = savedStateHandle.get<Float>("amount")
                                    ?: throw IllegalArgumentException(
                                        "Argument \"amount\" of type float does not support null values"
                                    )
                                if (savedStateHandle.contains("isRecharge")) {
                                    val isRecharge: Boolean = savedStateHandle.get<Boolean>("isRecharge")
                                        ?: throw IllegalArgumentException(
                                            "Argument \"isRecharge\" of type boolean does not support null values"
                                        )
                                    if (savedStateHandle.contains("isFutureTrip")) {
                                        val isFutureTrip: Boolean = savedStateHandle.get<Boolean>("isFutureTrip")
                                            ?: throw IllegalArgumentException(
                                                "Argument \"isFutureTrip\" of type boolean does not support null values"
                                            )
                                        return InstantDebitOTPFragmentArgs(
                                            position,
                                            bolivares,
                                            isFromMapFragment,
                                            isWalletSelected,
                                            amount,
                                            isRecharge,
                                            isFutureTrip
                                        )
                                    }
                                    throw IllegalArgumentException(
                                        "Required argument \"isFutureTrip\" is missing and does not have an android:defaultValue"
                                    )
                                }
                                throw IllegalArgumentException(
                                    "Required argument \"isRecharge\" is missing and does not have an android:defaultValue"
                                )
                            }
                            throw IllegalArgumentException(
                                "Required argument \"amount\" is missing and does not have an android:defaultValue"
                            )
                        }
                        throw IllegalArgumentException(
                            "Required argument \"isWalletSelected\" is missing and does not have an android:defaultValue"
                        )
                    }
                    throw IllegalArgumentException(
                        "Required argument \"isFromMapFragment\" is missing and does not have an android:defaultValue"
                    )
                }
                throw IllegalArgumentException(
                    "Required argument \"bolivares\" is missing and does not have an android:defaultValue"
                )
            }
            // As in fromBundle, a missing position is reported before any other key is looked at.
            throw IllegalArgumentException(
                "Required argument \"position\" is missing and does not have an android:defaultValue"
            )
        }
    }
}
