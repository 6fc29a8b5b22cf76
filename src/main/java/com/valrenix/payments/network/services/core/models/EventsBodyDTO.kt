package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the events upload: the buffered events, oldest first.
 */
data class EventsBodyDTO(
    @SerializedName("events") val events: List<EventDTO>
)
