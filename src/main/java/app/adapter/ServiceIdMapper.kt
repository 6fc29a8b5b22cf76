/*
 * Maps a service type to its id string.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType

object ServiceIdMapper : (ServiceType) -> String {
    override fun invoke(type: ServiceType): String = type.id
}
