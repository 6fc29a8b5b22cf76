/*
 * Holds the three arguments passed to the login-password screen and converts them to and from a
 * Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write each field under the keys
 * "countryList", "index" and "phoneNumber". fromBundle and fromSavedStateHandle read the same keys
 * back, so the key strings must stay identical in all four methods. Both readers throw
 * IllegalArgumentException as soon as a key is absent or its value is null. No defaults are
 * applied.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.jalnoria.eber.models.datamodels.Country

data class LoginPasswordFragmentArgs(
  val countryList: Array<Country>,
  val index: Int,
  val phoneNumber: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Country is written as a Parcelable array, so fromBundle must later cast the elements back
    // one by one.
    result.putParcelableArray("countryList", this.countryList)
    result.putInt("index", this.index)
    result.putString("phoneNumber", this.phoneNumber)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("countryList", this.countryList)
    result.set("index", this.index)
    result.set("phoneNumber", this.phoneNumber)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginPasswordFragmentArgs {
      // Sets the class loader before reading so the Country parcelables can be unmarshalled with
      // this app's classes.
      bundle.classLoader = LoginPasswordFragmentArgs::class.java.classLoader
      val __countryList : Array<Country>?
      if (bundle.containsKey("countryList")) {
        val countryListArray : Array<Country>? = bundle.getParcelableArray("countryList")?.let {
            // The Parcelable array cannot be cast to Array<Country> as a whole, so it is copied
            // into a new typed array element by element. A non-Country element throws
            // ClassCastException here.
            Array(it.size) { idx -> it[idx] as Country }
        }
        if(countryListArray != null) {
          __countryList = countryListArray
        } else {
          throw IllegalArgumentException("Argument \"countryList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryList\" is missing and does not have an android:defaultValue")
      }
      val __index : Int
      // getInt returns 0 for a missing key, so only this containsKey check turns an absent index
      // into an error instead of a silent 0.
      if (bundle.containsKey("index")) {
        __index = bundle.getInt("index")
      } else {
        throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
      }
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      return LoginPasswordFragmentArgs(__countryList, __index, __phoneNumber)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginPasswordFragmentArgs {
      val __countryList : Array<Country>?
      if (savedStateHandle.contains("countryList")) {
        // The array is read as Array<Parcelable> and recast per element, as in fromBundle.
        val countryListArray : Array<Country>? = savedStateHandle.get<Array<Parcelable>>("countryList")?.let {
            Array(it.size) { idx -> it[idx] as Country }
        }
        if(countryListArray != null) {
          __countryList = countryListArray
        } else {
          throw IllegalArgumentException("Argument \"countryList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"countryList\" is missing and does not have an android:defaultValue")
      }
      val __index : Int?
      if (savedStateHandle.contains("index")) {
        // The value comes back boxed as Int?, so unlike fromBundle a stored null is possible and
        // has to be rejected explicitly.
        __index = savedStateHandle["index"]
        if (__index == null) {
          throw IllegalArgumentException("Argument \"index\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
      }
      val __phoneNumber : String?
      if (savedStateHandle.contains("phoneNumber")) {
        __phoneNumber = savedStateHandle["phoneNumber"]
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      // Each local has been smart-cast to non-null by the checks above, so the constructor gets
      // non-null values.
      return LoginPasswordFragmentArgs(__countryList, __index, __phoneNumber)
    }
  }
}
