/*
 * Wraps the list that Gson reads from the payment_methods key.
 */
package com.valrenix.payments.network.services.enrollment.models

import com.google.gson.annotations.SerializedName

data class EnrollmentMethodDTOResponseApi(
    @SerializedName("payment_methods") var enrollmentMethodsDTO: List<EnrollmentMethodDTO>,
) {
    /**
     * Gives the same text as the data-class default, printing each method through its own
     * toString.
     */
    override fun toString(): String {
        return "EnrollmentMethodDTOResponseApi(enrollmentMethodsDTO=$enrollmentMethodsDTO)"
    }
}
