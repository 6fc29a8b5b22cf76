/*
 * Estimated distance to one decimal place with a km suffix in the default locale, so 12.34 gives
 * "12.3 km" or "12,3 km".
 */
package com.jalnoria.eber.refactor.modules.trip.presentation.viewmodel

import com.jalnoria.eber.models.datamodels.Trip
import java.util.Locale

val totalDistance = {data:Trip-> String.format(
    Locale.getDefault(), "%.1f km",data.estimatedDistance
    
)}
