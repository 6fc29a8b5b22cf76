package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ridery.R

/**
 * Contract object representing the navigation actions originating from AuthenticationFragment.
 */
class AuthenticationFragmentDirections private constructor() {
    /**
     * The private constructor and companion object mean callers reach the actions statically, as
     * AuthenticationFragmentDirections.actionGoToStepOne(); the class is never instantiated.
     */
    companion object {
        /**
         * Navigate to the first signup step.
         *
         * @return A [NavDirections] that can be used for navigation.
         */
        fun actionGoToStepOne(): NavDirections = ActionOnlyNavDirections(R.id.action_go_to_step_one)
    }
}
