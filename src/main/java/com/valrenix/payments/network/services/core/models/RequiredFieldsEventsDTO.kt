package com.valrenix.payments.network.services.core.models

import bj.c_2

/**
 * Every flag is nullable, so a null value stays distinct from false and callers must decide how to
 * treat it.
 */
internal data class RequiredFieldsEventsDTO(

    @c_2("document")
    val document: Boolean?,

    @c_2("email")
    val email: Boolean?,

    @c_2("first_name")
    val firstName: Boolean?,

    @c_2("gender")
    val gender: Boolean?,

    @c_2("last_name")
    val lastName: Boolean?,

    @c_2("nationality")
    val nationality: Boolean?,

    @c_2("security_code")
    val securityCode: Boolean?,

    @c_2("phone")
    val phone: Boolean?,

    @c_2("installment")
    val installment: Boolean?,

    @c_2("billing_address")
    val billingAddress: Boolean?,

    @c_2("issuers")
    val issuers: Boolean?

)
