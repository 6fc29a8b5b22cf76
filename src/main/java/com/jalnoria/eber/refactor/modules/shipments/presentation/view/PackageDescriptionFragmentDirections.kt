/*
 * Supplies the argument-free navigation action from the package description screen to the shipment
 * summary screen; the private constructor leaves the companion factory as the only entry.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import com.ridery.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class PackageDescriptionFragmentDirections private constructor() {
  companion object {
    fun actionPackageDescriptionFragmentToShipmentSummaryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_packageDescriptionFragment_to_shipmentSummaryFragment)
  }
}
