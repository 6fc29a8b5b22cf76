/*
 * Does nothing with a service type or its possibly null fare.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.EstimatedFare
import com.jalnoria.eber.models.datamodels.ServiceType

object NoopFareSinkThree : (ServiceType, EstimatedFare?) -> Unit {
    override fun invoke(type: ServiceType, fare: EstimatedFare?) {}
}
