/*
 * Returns true for service types whose details have isScheduleTripConf turned off.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType

object ScheduleConfirmationFilter : (ServiceType) -> Boolean {
    override fun invoke(type: ServiceType): Boolean = !type.typeDetails.isScheduleTripConf
}
