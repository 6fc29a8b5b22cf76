package com.valrenix.payments.network.services.core.models

import bj.c_2

/**
 * Every field is nullable and defaults to null, so an instance can be built with only the keys one
 * event needs. Latitude and longitude travel as strings, not numbers.
 */
data class ParamsDTO(
    @c_2("action_required")
    val actionRequired: String? = null,
    @c_2("form_type")
    val formType: String? = null,
    @c_2("step")
    val step: String? = null,
    @c_2("reason")
    val reason: String? = null,
    @c_2("selected_payment_method")
    val selectedPaymentMethod: String? = null,
    @c_2("previous_payment_method")
    val previousPaymentMethod: String? = null,
    @c_2("current_step")
    val currentStep: String? = null,
    @c_2("previous_step")
    val previousStep: String? = null,
    @c_2("payment_status")
    val paymentStatus: String? = null,
    @c_2("form_enabled")
    val formEnabled: Boolean? = null,
    @c_2("required_fields")
    val requiredFields: RequiredFieldsEventsDTO? = null,
    @c_2("latitude")
    val latitude: String? = null,
    @c_2("longitude")
    val longitude: String? = null,
    @c_2("vaulted_token")
    val vaultedToken: Boolean? = null,
    @c_2("yuno_payment_status_used")
    val yunoPaymentStatusUsed: Boolean? = null
)
