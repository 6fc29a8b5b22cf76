/*
 * Builds a service image URL by appending typeimage to the storage base URL.
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import app.util.AppConstants
import com.jalnoria.eber.models.datamodels.Trip

val ServiceImageUrl = { data: Trip ->
    AppConstants.storageUrl + data.typeimage
}
