package edittext

import com.google.gson.annotations.SerializedName

/**
 * Only errorMessage and regex carry SerializedName names; type and value are private.
 */
class ValidationRule(
    private val type: String = "",
    private val value: String = "",
    @SerializedName("error_message") val errorMessage: String = "",
    @SerializedName("regex") val regex: String = ""
)
