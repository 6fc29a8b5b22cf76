/*
 * A fare listener that takes a service type and an optional fare and ignores both.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.EstimatedFare
import com.jalnoria.eber.models.datamodels.ServiceType

object NoopFareSink : (ServiceType, EstimatedFare?) -> Unit {
    override fun invoke(type: ServiceType, fare: EstimatedFare?) {}
}
