/*
 * Accepts a service type and does nothing with it.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType

object NoopServiceSink : (ServiceType) -> Unit {
    override fun invoke(type: ServiceType) {}
}
