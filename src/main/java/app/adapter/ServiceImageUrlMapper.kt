/*
 * Builds a service type's image URL by putting AppConstants.storageUrl in front of its image path.
 */
package app.adapter

import com.jalnoria.eber.models.datamodels.ServiceType

import app.util.AppConstants

object ServiceImageUrlMapper : (ServiceType) -> String {
    override fun invoke(type: ServiceType): String = AppConstants.storageUrl + type.typeDetails.typeImageUrl
}
