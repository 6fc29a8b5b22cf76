/*
 * Navigation directions from the new map screen. The private constructor leaves the companion
 * factory, which returns an argument-free action to destination selection.
 */
package com.jalnoria.eber.refactor.modules.dashboard.map

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ridery.R

class NewMapFragmentDirections private constructor() {
    companion object {
        fun actionNewMapFragmentToDestinationSelectionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_newMapFragment_to_destinationSelectionFragment)
    }
}
