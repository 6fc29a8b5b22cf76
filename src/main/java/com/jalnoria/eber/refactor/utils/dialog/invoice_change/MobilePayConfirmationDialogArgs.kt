/*
 * Holds the two required navigation arguments of the confirmation dialog and converts them to and
 * from a Bundle or a SavedStateHandle. Both directions use the keys "transaction_fee" and
 * "needAddDocument", so writer and reader must match these exact spellings. Reading fails with
 * IllegalArgumentException when a key is absent.
 */
package com.jalnoria.eber.refactor.utils.dialog.invoice_change

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MobilePayConfirmationDialogArgs(
  val transactionFee: Float,
  val needAddDocument: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putFloat("transaction_fee", this.transactionFee)
    result.putBoolean("needAddDocument", this.needAddDocument)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("transaction_fee", this.transactionFee)
    result.set("needAddDocument", this.needAddDocument)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MobilePayConfirmationDialogArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = MobilePayConfirmationDialogArgs::class.java.classLoader
      val _arg_transactionFee: Float
      if (bundle.containsKey("transaction_fee")) {
        // containsKey is checked first because getFloat would return 0 for a missing key rather
        // than signal its absence.
        _arg_transactionFee = bundle.getFloat("transaction_fee")
      } else {
        throw IllegalArgumentException("Required argument \"transaction_fee\" is missing and does not have an android:defaultValue")
      }
      val _arg_needAddDocument: Boolean
      if (bundle.containsKey("needAddDocument")) {
        _arg_needAddDocument = bundle.getBoolean("needAddDocument")
      } else {
        throw IllegalArgumentException("Required argument \"needAddDocument\" is missing and does not have an android:defaultValue")
      }
      return MobilePayConfirmationDialogArgs(_arg_transactionFee, _arg_needAddDocument)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MobilePayConfirmationDialogArgs {
      // Nullable here because the handle can hold an explicit null under a present key. That case
      // is rejected below and not read as a value.
      val _arg_transactionFee: Float?
      if (savedStateHandle.contains("transaction_fee")) {
        _arg_transactionFee = savedStateHandle.get<Float>("transaction_fee")
        if (_arg_transactionFee == null) {
          throw IllegalArgumentException("Argument \"transaction_fee\" of type float does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transaction_fee\" is missing and does not have an android:defaultValue")
      }
      val _arg_needAddDocument: Boolean?
      if (savedStateHandle.contains("needAddDocument")) {
        _arg_needAddDocument = savedStateHandle.get<Boolean>("needAddDocument")
        if (_arg_needAddDocument == null) {
          throw IllegalArgumentException("Argument \"needAddDocument\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"needAddDocument\" is missing and does not have an android:defaultValue")
      }
      // Both locals were checked non-null above, so they smart-cast to the non-null constructor
      // parameter types.
      return MobilePayConfirmationDialogArgs(_arg_transactionFee, _arg_needAddDocument)
    }
  }
}
