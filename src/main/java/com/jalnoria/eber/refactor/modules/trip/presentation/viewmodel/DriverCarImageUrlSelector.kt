/*
 * Builds the driver car image URL by appending the response's map pin image path to the storage
 * base URL, joined as-is with no separator added.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import app.util.AppConstants
import com.jalnoria.eber.models.responsemodels.TripResponse

object DriverCarImageUrlSelector : (TripResponse) -> String {
    override fun invoke(response: TripResponse): String {
        return AppConstants.storageUrl + response.mapPinImageUrl
    }
}
