/*
 * Supplies the navigation action from the shipment instructions screen to the package description
 * screen, with no arguments.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ridery.R

/**
 * The private constructor leaves the companion function as the only entry point.
 */
class ShipmentInstructionsFragmentDirections private constructor() {
    companion object {
        fun actionShipmentInstructionsFragmentToPackageDescriptionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shipmentInstructionsFragment_to_packageDescriptionFragment)
    }
}
