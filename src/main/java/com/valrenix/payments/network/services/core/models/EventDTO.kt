/*
 * Holds one logged event as a Gson-mapped record whose fields take the snake_case JSON keys given
 * in each SerializedName annotation, nesting HeadersDTO, ParamsDTO and EventMetaDataDTO objects.
 * Every field is nullable and defaults to null, so an event can be built from any subset of
 * fields.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two events with equal field values compare equal, and copy() can change single
 * fields.
 */
data class EventDTO(
    @SerializedName("application_name")
    val applicationName: String? = null,
    @SerializedName("checkout_session")
    val checkoutSession: String? = null,
    @SerializedName("customer_session")
    val customerSession: String? = null,
    @SerializedName("client_app_name")
    val clientAppName: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("environment")
    val environment: String? = null,
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("headers")
    val headers: HeadersDTO? = null,
    @SerializedName("level")
    val level: String? = null,
    @SerializedName("original_created_at")
    val originalCreatedAt: String? = null,
    @SerializedName("params")
    val params: ParamsDTO? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("sdk_version")
    val sdkVersion: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("metadata")
    val metadata: EventMetaDataDTO? = null
)
