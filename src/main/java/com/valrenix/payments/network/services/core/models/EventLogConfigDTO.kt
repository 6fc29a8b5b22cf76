/*
 * Carries the Android log and event switches plus a batch interval in milliseconds; all three are
 * nullable, so absent JSON keys stay null.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

data class EventLogConfigDTO(
    @SerializedName("enable_logs_android")
    var enableLogs: Boolean? = null,
    @SerializedName("enable_events_android")
    var enableEvents: Boolean?= null,
    @SerializedName("batch_time_ms")
    var batchTimeMs: Double? = null
)
{
    override fun toString(): String {
        return "EventLogConfigDTO(enableLogs=$enableLogs, enableEvents=$enableEvents, batchTimeMs=$batchTimeMs)"
    }
}
