/*
 * Holds one country's display name, code, icon and phone prefix.
 */
package app.payments.model

data class CountryModel(
    val name: String,
    val code: String,
    val icon: String,
    val prefixPhone: PrefixPhoneModel,
)
