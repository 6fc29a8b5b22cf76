package app.ui.cardpayment

/**
 * The card's digital data from the click-to-pay profile; reCognize is the address of the card art
 * that the card row shows. Nullable with a default, so Gson can build it from partial JSON.
 */
data class DigitalCardData(
    var reCognize: String? = null
)
