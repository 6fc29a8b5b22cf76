/*
 * Maps a service type to its typename string.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType

object TypenameMapper : (ServiceType) -> String {
    override fun invoke(type: ServiceType): String = type.typename
}
