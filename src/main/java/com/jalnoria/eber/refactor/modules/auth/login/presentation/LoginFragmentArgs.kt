/*
 * Carries one navigation argument, toEndTransition, which defaults to false. It converts between
 * Bundle and SavedStateHandle under the same key, so either form can be rebuilt into this class.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val toEndTransition: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("toEndTransition", this.toEndTransition)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("toEndTransition", this.toEndTransition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Sets the class loader before the bundle is read.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __toEndTransition : Boolean
            // An absent key yields false rather than an error.
            if (bundle.containsKey("toEndTransition")) {
                __toEndTransition = bundle.getBoolean("toEndTransition")
            } else {
                __toEndTransition = false
            }
            return LoginFragmentArgs(__toEndTransition)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LoginFragmentArgs {
            // The value is nullable here because the handle can store null under a present key;
            // that case throws, while a missing key falls back to false.
            val __toEndTransition : Boolean?
            if (savedStateHandle.contains("toEndTransition")) {
                __toEndTransition = savedStateHandle["toEndTransition"]
                if (__toEndTransition == null) {
                    throw IllegalArgumentException("Argument \"toEndTransition\" of type boolean does not support null values")
                }
            } else {
                __toEndTransition = false
            }
            return LoginFragmentArgs(__toEndTransition)
        }
    }
}
