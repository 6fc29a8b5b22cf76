/*
 * Picks a service's description. It is empty when display is turned off, descriptionEn when the
 * language is "en", and descriptionSpa otherwise, trimmed, with null turned into an empty string.
 */
package app.adapter

import app.adapter.VehicleSelectAdapter.ServiceItemViewModel
import com.jalnoria.eber.models.datamodels.ServiceType

class ServiceDescriptionLocalizer(private val viewModel: ServiceItemViewModel) : (ServiceType) -> String {
    override fun invoke(type: ServiceType): String = with(type.typeDetails) {
        (if (!isDisplayDescription) null else if (viewModel.preferenceHelper.language == "en") descriptionEn else descriptionSpa)?.trim() ?: ""
    }
}
