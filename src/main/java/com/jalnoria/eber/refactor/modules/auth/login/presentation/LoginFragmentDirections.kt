/*
 * Builds the navigation action from the login screen to the password screen. It packs the country
 * array, selected index and phone number into a Bundle under fixed keys. Instances come only from
 * the companion factory, since the outer constructor is private.
 */
package com.jalnoria.eber.refactor.modules.auth.login.presentation

import android.os.Bundle
import com.jalnoria.eber.models.datamodels.Country
import com.ridery.R
import androidx.navigation.NavDirections

class LoginFragmentDirections private constructor() {
    /**
     * As a data class, equality and hashing use the three properties; for the array, that means
     * identity rather than contents.
     */
    private data class ActionLoginFragmentToLoginPasswordFragment(
        public val countryList: Array<Country>,
        public val index: Int,
        public val phoneNumber: String
    ) : NavDirections {
        public override val actionId: Int =
            R.id.action_loginFragment_to_loginPasswordFragment

        /**
         * Builds a new Bundle on every access.
         */
        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putParcelableArray("countryList", this.countryList)
                result.putInt("index", this.index)
                result.putString("phoneNumber", this.phoneNumber)
                return result
            }
    }

    companion object {
        public fun actionLoginFragmentToLoginPasswordFragment(
            countryList: Array<Country>,
            index: Int,
            phoneNumber: String
        ): NavDirections = ActionLoginFragmentToLoginPasswordFragment(countryList, index, phoneNumber)
    }
}
