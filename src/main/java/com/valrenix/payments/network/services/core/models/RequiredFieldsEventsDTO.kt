/*
 * Holds per-field Boolean flags that Gson fills from JSON, mapping snake_case keys such as
 * first_name or billing_address to camelCase properties.
 */
package com.valrenix.payments.network.services.core.models

import com.google.gson.annotations.SerializedName

/**
 * Every flag is nullable, so a key absent from the JSON stays null instead of false, and callers
 * must handle null apart from false.
 */
data class RequiredFieldsEventsDTO(

    @SerializedName("document")
    val document: Boolean?,

    @SerializedName("email")
    val email: Boolean?,

    @SerializedName("first_name")
    val firstName: Boolean?,

    @SerializedName("gender")
    val gender: Boolean?,

    @SerializedName("last_name")
    val lastName: Boolean?,

    @SerializedName("nationality")
    val nationality: Boolean?,

    @SerializedName("security_code")
    val securityCode: Boolean?,

    @SerializedName("phone")
    val phone: Boolean?,

    @SerializedName("installment")
    val installment: Boolean?,

    @SerializedName("billing_address")
    val billingAddress: Boolean?,

    @SerializedName("issuers")
    val issuers: Boolean?

)
