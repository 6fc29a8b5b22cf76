/*
 * Holds the optional MD and PaReq values for a 3DS challenge body.
 */
package app.payments2

data class BodyRequestModel(
    val md: String?,
    val paReq: String?,
)
