package edittext

import bj.c_2

/**
 * Only errorMessage and regex carry c_2 names; type and value are private.
 */
class ValidationRule(
    private val type: String = "",
    private val value: String = "",
    @c_2("error_message") val errorMessage: String = "",
    @c_2("regex") val regex: String = ""
)
