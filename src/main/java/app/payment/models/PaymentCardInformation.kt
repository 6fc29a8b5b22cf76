/*
 * Card details; all twelve fields default to null, so a partial card, for example one with only
 * brand and lastFourthDigits, can be built by name.
 */
package app.payment.models

data class PaymentCardInformation(
    val name : String? = null,
    val number : String? = null,
    val iin : String? = null,
    val type :String? = null,
    val expirationMonth : Int ?= null,
    val expirationYear: Int?= null,
    val securityCode : String? = null,
    val toSave:Boolean? = null,
    val brand :String? = null,
    val issuerName :String? = null,
    val issuerCode :String? = null,
    val lastFourthDigits:String? =null
)
