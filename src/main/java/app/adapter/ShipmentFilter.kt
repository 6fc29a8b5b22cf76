/*
 * Returns true only for city types flagged as shipment.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.CityType

object ShipmentFilter : (CityType) -> Boolean {
    override fun invoke(type: CityType): Boolean = type.isShipment
}
