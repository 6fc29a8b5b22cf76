/*
 * Declares a singleton object that has no members, fields or behaviour.
 */
package com.jalnoria.eber.refactor.modules.shipments.presentation.view.adapter

object ShipmentBindingAdapters {
}
