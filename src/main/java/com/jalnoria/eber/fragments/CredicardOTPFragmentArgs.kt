/*
 * Rebuilds the OTP screen's arguments from a Bundle: the same seven values as the debit form plus
 * a CredicardData object under "data". Every key is required, and a missing key throws
 * IllegalArgumentException, checked in declaration order. The data value is read untyped and cast,
 * after a runtime check that CredicardData is Parcelable or Serializable. The keys match those
 * that DebitCardFragmentDirections writes into its action Bundle, so renaming one side means
 * renaming the other.
 */
package com.jalnoria.eber.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.jalnoria.eber.models.datamodels.CredicardData
import java.io.Serializable

data class CredicardOTPFragmentArgs(
  val position: Int,
  val bolivares: String,
  val isFromMapFragment: Boolean,
  val isWalletSelected: Boolean,
  val amount: Float,
  val isRecharge: Boolean,
  val isFutureTrip: Boolean,
  val `data`: CredicardData
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CredicardOTPFragmentArgs {
      // Needed here so that the CredicardData object under "data" is unparceled with a loader that
      // can find its class.
      bundle.setClassLoader(CredicardOTPFragmentArgs::class.java.classLoader)
      val __position : Int
      if (bundle.containsKey("position")) {
        // An absent key would otherwise read as 0, so presence is checked before every value.
        __position = bundle.getInt("position")
      } else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      val __bolivares : String?
      if (bundle.containsKey("bolivares")) {
        __bolivares = bundle.getString("bolivares")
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
      val __data : CredicardData?
      if (bundle.containsKey("data")) {
        // The check is on the class, not the stored value, so it gives the same result on every
        // call. When it fails, nothing is read from the bundle.
        if (Parcelable::class.java.isAssignableFrom(CredicardData::class.java) ||
            Serializable::class.java.isAssignableFrom(CredicardData::class.java)) {
          // bundle.get returns an untyped value. The nullable cast lets null through to the check
          // below, while a stored value of another type throws ClassCastException.
          __data = bundle.get("data") as CredicardData?
        } else {
          throw UnsupportedOperationException(CredicardData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Covers the case where the key is present but holds null.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      // Same ordering rule as the debit form arguments: data comes last, and the four Boolean
      // flags must stay in constructor order.
      return CredicardOTPFragmentArgs(__position, __bolivares, __isFromMapFragment,
          __isWalletSelected, __amount, __isRecharge, __isFutureTrip, __data)
    }
  }
}
