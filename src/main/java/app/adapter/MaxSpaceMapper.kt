/*
 * Renders a service type's maximum space as text, showing null as 0.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType

object MaxSpaceMapper : (ServiceType) -> String {
    override fun invoke(type: ServiceType): String = (type.maxSpace ?: 0).toString()
}
