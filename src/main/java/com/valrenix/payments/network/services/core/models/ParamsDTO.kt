/*
 * Holds optional parameters that Gson maps to and from JSON. Each Kotlin property is bound to the
 * snake_case key in its @SerializedName annotation, so renaming a property leaves the JSON
 * unchanged, but editing an annotation string changes the key.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a caller sets only the entries it has. A
 * default Gson instance leaves null properties out of the JSON it writes.
 */
data class ParamsDTO(
    @SerializedName("action_required")
    val actionRequired: String? = null,
    @SerializedName("form_type")
    val formType: String? = null,
    @SerializedName("step")
    val step: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("selected_payment_method")
    val selectedPaymentMethod: String? = null,
    @SerializedName("previous_payment_method")
    val previousPaymentMethod: String? = null,
    @SerializedName("current_step")
    val currentStep: String? = null,
    @SerializedName("previous_step")
    val previousStep: String? = null,
    @SerializedName("payment_status")
    val paymentStatus: String? = null,
    @SerializedName("form_enabled")
    val formEnabled: Boolean? = null,
    @SerializedName("required_fields")
    val requiredFields: RequiredFieldsEventsDTO? = null,
    @SerializedName("latitude")
    val latitude: String? = null,
    @SerializedName("longitude")
    val longitude: String? = null,
    @SerializedName("vaulted_token")
    val vaultedToken: Boolean? = null,
    @SerializedName("yuno_payment_status_used")
    val yunoPaymentStatusUsed: Boolean? = null
)
