/*
 * Holds the eight navigation arguments of the Zelle payment dialog and converts them to and from a
 * Bundle and a SavedStateHandle. The two writers store every property under the same string keys
 * that the two companion readers look up, so toBundle pairs with fromBundle and toSavedStateHandle
 * pairs with fromSavedStateHandle as round trips. Every argument is required: a reader checks keys
 * in declaration order and throws IllegalArgumentException at the first one that is absent or, for
 * the SavedStateHandle, present but null. No defaults are filled in anywhere.
 */
package com.jalnoria.eber.refactor.modules.zelle_pay.presentation.view

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle

import androidx.navigation.NavArgs

/**
 * The constructor is positional, so both readers must pass values in exactly this order; position
 * is the only Int, amount, totalAmount and igtf are Floats, and the other four are Booleans.
 */
data class ZellePaymentDialogArgs(
  val position: Int,
  val amount: Float,
  val totalAmount: Float,
  val igtfEnabled: Boolean,
  val igtf: Float,
  val isFromMapFragment: Boolean,
  val isWalletSelected: Boolean,
  val isRecharge: Boolean,
) : NavArgs {
  /**
   * Writes each property with the typed put call that matches its Kotlin type, so fromBundle can
   * read it back with the matching typed getter.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("position", this.position)
    result.putFloat("amount", this.amount)
    // This key is snake case while every other key matches its property name; renaming it on one
    // side only makes both readers throw for a missing total_amount.
    result.putFloat("total_amount", this.totalAmount)
    result.putBoolean("igtfEnabled", this.igtfEnabled)
    result.putFloat("igtf", this.igtf)
    result.putBoolean("isFromMapFragment", this.isFromMapFragment)
    result.putBoolean("isWalletSelected", this.isWalletSelected)
    result.putBoolean("isRecharge", this.isRecharge)
    return result
  }

  /**
   * Stores the same eight keys as toBundle with the values boxed, so a handle made here passes
   * every contains and null check in fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("position", this.position)
    result.set("amount", this.amount)
    result.set("total_amount", this.totalAmount)
    result.set("igtfEnabled", this.igtfEnabled)
    result.set("igtf", this.igtf)
    result.set("isFromMapFragment", this.isFromMapFragment)
    result.set("isWalletSelected", this.isWalletSelected)
    result.set("isRecharge", this.isRecharge)
    return result
  }

  companion object {
    /**
     * JvmStatic lets Java callers use ZellePaymentDialogArgs.fromBundle without going through
     * Companion.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ZellePaymentDialogArgs {
      // The class loader is set before any read, so any unparcelling the bundle does uses this
      // class's loader.
      bundle.classLoader = ZellePaymentDialogArgs::class.java.classLoader
      val __position : Int
      // containsKey is needed because getInt returns 0 for a missing key, so without it a bundle
      // lacking position would yield position 0 instead of throwing. The same check guards each
      // key below: a bundle without igtf fails rather than giving igtf 0.0f, and one without
      // isRecharge fails rather than giving false.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __amount : Float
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
      val __igtfEnabled : Boolean
      if (bundle.containsKey("igtfEnabled")) {
        __igtfEnabled = bundle.getBoolean("igtfEnabled")
      } else {
        throw IllegalArgumentException("Required argument \"igtfEnabled\" is missing and does not have an android:defaultValue")
      }
      val __igtf : Float
      if (bundle.containsKey("igtf")) {
        __igtf = bundle.getFloat("igtf")
      } else {
        throw IllegalArgumentException("Required argument \"igtf\" is missing and does not have an android:defaultValue")
      }
      val __isFromMapFragment : Boolean
      if (bundle.containsKey("isFromMapFragment")) {
        __isFromMapFragment = bundle.getBoolean("isFromMapFragment")
      } else {
        throw IllegalArgumentException("Required argument \"isFromMapFragment\" is missing and does not have an android:defaultValue")
      }
      val __isWalletSelected : Boolean
      if (bundle.containsKey("isWalletSelected")) {
        __isWalletSelected = bundle.getBoolean("isWalletSelected")
      } else {
        throw IllegalArgumentException("Required argument \"isWalletSelected\" is missing and does not have an android:defaultValue")
      }
      val __isRecharge : Boolean
      if (bundle.containsKey("isRecharge")) {
        __isRecharge = bundle.getBoolean("isRecharge")
      } else {
        throw IllegalArgumentException("Required argument \"isRecharge\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all eight keys exist; each local is assigned in exactly one branch, so
      // the compiler accepts these vals as definitely initialized.
      return ZellePaymentDialogArgs(__position, __amount, __totalAmount, __igtfEnabled, __igtf,
          __isFromMapFragment, __isWalletSelected, __isRecharge)
    }

    /**
     * Unlike fromBundle, a key can be present here with a null value, so each argument has two
     * failure cases, a missing key and a null value, and each has its own message.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ZellePaymentDialogArgs {
      val __position : Int?
      if (savedStateHandle.contains("position")) {
        // The indexing get takes its type from the declared local, here Int?, and the null check
        // below then smart-casts it to Int for the constructor.
        __position = savedStateHandle["position"]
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
      val __igtfEnabled : Boolean?
      if (savedStateHandle.contains("igtfEnabled")) {
        __igtfEnabled = savedStateHandle["igtfEnabled"]
        if (__igtfEnabled == null) {
          throw IllegalArgumentException("Argument \"igtfEnabled\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"igtfEnabled\" is missing and does not have an android:defaultValue")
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
      val __isFromMapFragment : Boolean?
      if (savedStateHandle.contains("isFromMapFragment")) {
        __isFromMapFragment = savedStateHandle["isFromMapFragment"]
        if (__isFromMapFragment == null) {
          throw IllegalArgumentException("Argument \"isFromMapFragment\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isFromMapFragment\" is missing and does not have an android:defaultValue")
      }
      val __isWalletSelected : Boolean?
      if (savedStateHandle.contains("isWalletSelected")) {
        __isWalletSelected = savedStateHandle["isWalletSelected"]
        if (__isWalletSelected == null) {
          throw IllegalArgumentException("Argument \"isWalletSelected\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isWalletSelected\" is missing and does not have an android:defaultValue")
      }
      val __isRecharge : Boolean?
      if (savedStateHandle.contains("isRecharge")) {
        __isRecharge = savedStateHandle["isRecharge"]
        if (__isRecharge == null) {
          throw IllegalArgumentException("Argument \"isRecharge\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isRecharge\" is missing and does not have an android:defaultValue")
      }
      // By this point the null checks have smart-cast every nullable local to its non-null type,
      // so no !! is needed.
      return ZellePaymentDialogArgs(__position, __amount, __totalAmount, __igtfEnabled, __igtf,
          __isFromMapFragment, __isWalletSelected, __isRecharge)
    }
  }
}
