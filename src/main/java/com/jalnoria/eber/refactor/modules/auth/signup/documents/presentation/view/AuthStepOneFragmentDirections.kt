package com.jalnoria.eber.refactor.modules.auth.signup.documents.presentation.view

import com.ridery.R
import d4.a_2
import d4.t_2

/**
 * Navigation actions from step one; the private constructor allows only companion access.
 */
class AuthStepOneFragmentDirections private constructor() {
    companion object {
        fun actionGoToStepTwo(): t_2 =
            a_2(R.id.action_go_to_step_two)
    }
}
