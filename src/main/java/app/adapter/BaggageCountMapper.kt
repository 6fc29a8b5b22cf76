/*
 * Renders a service type's baggage count as text, showing null as 0.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType

object BaggageCountMapper : (ServiceType) -> String {
    override fun invoke(type: ServiceType): String = (type.baggages ?: 0).toString()
}
