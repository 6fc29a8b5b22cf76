/*
 * A listener for a service type and a schedule flag that does nothing.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType

object NoopBooleanSink : (ServiceType, Boolean) -> Unit {
    override fun invoke(type: ServiceType, scheduled: Boolean) {}
}
