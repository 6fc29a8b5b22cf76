/*
 * Holds card details; every field is nullable and defaults to null.
 */
package app.cardnumber

data class CardInformation(
  val iin: String? = null,
  val type: String? = null,
  val brand: String? = null,
  val issuerCode: String? = null,
  val issuerName: String? = null,
)
