/*
 * Returns true for city types that are neither shipment nor towing.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.CityType

object ShipmentOrTowingExcluder : (CityType) -> Boolean {
    override fun invoke(type: CityType): Boolean = !type.isShipment && !type.isTowing
}
