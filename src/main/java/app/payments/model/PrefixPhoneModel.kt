/*
 * Holds a phone prefix and the regex pattern string that goes with it.
 */
package app.payments.model

data class PrefixPhoneModel(
    val name: String,
    val regexValidator: String
)
