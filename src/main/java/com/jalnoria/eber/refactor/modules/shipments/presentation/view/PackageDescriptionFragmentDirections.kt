package com.jalnoria.eber.refactor.modules.shipments.presentation.view

import com.ridery.R
import d4.a_2
import d4.t_2

/**
 * The constructor is private, so the action is reached only through the companion. It carries no
 * arguments.
 */
class PackageDescriptionFragmentDirections private constructor() {
  companion object {
    fun actionPackageDescriptionFragmentToShipmentSummaryFragment(): t_2 =
        a_2(R.id.action_packageDescriptionFragment_to_shipmentSummaryFragment)
  }
}
