package com.valrenix.payments.network.services.enrollment.models

import bj.c_2

data class EnrollmentMethodDTOResponseApi(
    @c_2("payment_methods") var enrollmentMethodsDTO: List<EnrollmentMethodDTO>,
) {
    /**
     * Output embeds each method's own toString, so nested fields appear in full.
     */
    override fun toString(): String {
        return "EnrollmentMethodDTOResponseApi(enrollmentMethodsDTO=$enrollmentMethodsDTO)"
    }
}
