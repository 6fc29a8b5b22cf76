/*
 * Rebuilds the seven navigation arguments of the debit form screen from a Bundle. fromBundle reads
 * each key in turn and throws IllegalArgumentException at the first missing one, so no argument
 * has a default value. bolivares is also rejected when the key is present but holds null. Because
 * the checks run in declaration order, that order decides which error is reported when several
 * keys are absent.
 */
package com.jalnoria.eber.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class CredicardDebitFormFragmentArgs(
  val position: Int,
  val bolivares: String,
  val isFromMapFragment: Boolean,
  val isWalletSelected: Boolean,
  val amount: Float,
  val isRecharge: Boolean,
  val isFutureTrip: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CredicardDebitFormFragmentArgs {
      // Set before the first read, since the bundle may unparcel its contents on first access and
      // needs this app's class loader to do so.
      bundle.setClassLoader(CredicardDebitFormFragmentArgs::class.java.classLoader)
      val __position : Int
      // Presence is checked first because getInt returns 0 for an absent key, and that would look
      // the same as a real position of 0.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __bolivares : String?
      if (bundle.containsKey("bolivares")) {
        __bolivares = bundle.getString("bolivares")
        // A key can exist with a null value stored under it. The property is non-null, so that
        // case is an error too.
        if (__bolivares == null) {
          throw IllegalArgumentException("Argument \"bolivares\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bolivares\" is missing and does not have an android:defaultValue")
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
      val __amount : Float
      // getFloat likewise returns 0f for a missing key, which would pass as a real zero amount
      // without this check.
      if (bundle.containsKey("amount")) {
        __amount = bundle.getFloat("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val __isRecharge : Boolean
      if (bundle.containsKey("isRecharge")) {
        __isRecharge = bundle.getBoolean("isRecharge")
      } else {
        throw IllegalArgumentException("Required argument \"isRecharge\" is missing and does not have an android:defaultValue")
      }
      val __isFutureTrip : Boolean
      if (bundle.containsKey("isFutureTrip")) {
        __isFutureTrip = bundle.getBoolean("isFutureTrip")
      } else {
        throw IllegalArgumentException("Required argument \"isFutureTrip\" is missing and does not have an android:defaultValue")
      }
      // The values must follow the constructor's parameter order. Position and amount cannot be
      // mixed up, but swapping any of the four Boolean flags would compile without complaint.
      return CredicardDebitFormFragmentArgs(__position, __bolivares, __isFromMapFragment, __isWalletSelected, __amount, __isRecharge, __isFutureTrip)
    }
  }
}
