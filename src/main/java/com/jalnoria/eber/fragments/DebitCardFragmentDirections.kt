/*
 * Builds the navigation action from the debit card screen to its OTP screen. The public factory
 * wraps its eight parameters in a private NavDirections data class. That class's arguments getter
 * packs them into a new Bundle under the keys that CredicardOTPFragmentArgs.fromBundle reads. The
 * private constructor leaves the companion factory as the only entry point.
 */
package com.jalnoria.eber.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.jalnoria.eber.models.datamodels.CredicardData
import com.ridery.R
import java.io.Serializable

class DebitCardFragmentDirections private constructor() {
  private data class ActionDebitCardFragmentToDebitCardOTPFragment(
    val position: Int,
    val bolivares: String,
    val isFromMapFragment: Boolean,
    val isWalletSelected: Boolean,
    val amount: Float,
    val isRecharge: Boolean,
    val isFutureTrip: Boolean,
    val `data`: CredicardData
  ) : NavDirections {
    /**
     * NavController uses this resource id of the navigation graph's action to choose the
     * destination.
     */
    override val actionId: Int = R.id.action_debitCardFragment_to_debitCardOTPFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each access, so changing one returned Bundle does not affect
        // later reads.
        val result = Bundle()
        result.putInt("position", this.position)
        result.putString("bolivares", this.bolivares)
        result.putBoolean("isFromMapFragment", this.isFromMapFragment)
        result.putBoolean("isWalletSelected", this.isWalletSelected)
        result.putFloat("amount", this.amount)
        result.putBoolean("isRecharge", this.isRecharge)
        result.putBoolean("isFutureTrip", this.isFutureTrip)
        // Parcelable is tried first, so a class that implements both interfaces is stored as a
        // Parcelable. If CredicardData implements neither, the final branch throws every time.
        if (Parcelable::class.java.isAssignableFrom(CredicardData::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CredicardData::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(CredicardData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections interface, so callers never see the private action type.
     */
    fun actionDebitCardFragmentToDebitCardOTPFragment(
      position: Int,
      bolivares: String,
      isFromMapFragment: Boolean,
      isWalletSelected: Boolean,
      amount: Float,
      isRecharge: Boolean,
      isFutureTrip: Boolean,
      `data`: CredicardData
    ): NavDirections = ActionDebitCardFragmentToDebitCardOTPFragment(position, bolivares,
        isFromMapFragment, isWalletSelected, amount, isRecharge, isFutureTrip, data)
  }
}
