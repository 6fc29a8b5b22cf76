/*
 * Supplies the argument-free navigation action from the photo step to step two. The private
 * constructor leaves the companion factory as the only way to reach it.
 */
package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view

import com.ridery.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AuthStepOneFragmentDirections private constructor() {
    companion object {
        fun actionGoToStepTwo(): NavDirections =
            ActionOnlyNavDirections(R.id.action_go_to_step_two)
    }
}
