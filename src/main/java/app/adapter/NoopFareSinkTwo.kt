/*
 * An empty callback for a service type and a nullable fare; calls to it have no effect.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.EstimatedFare
import com.jalnoria.eber.models.datamodels.ServiceType

object NoopFareSinkTwo : (ServiceType, EstimatedFare?) -> Unit {
    override fun invoke(type: ServiceType, fare: EstimatedFare?) {}
}
