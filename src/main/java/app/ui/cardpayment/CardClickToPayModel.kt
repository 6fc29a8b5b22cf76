/*
 * Holds one saved card as Gson parses it in CardListView; every field is nullable and stays null
 * when its key is missing.
 */
package app.ui.cardpayment

data class CardClickToPayModel constructor(
    var srcDigitalCardId: String? = null,
    var panBin: String? = null,
    var panLastFour: String? = null,
    var digitalCardData: DigitalCardData? = null,
    var panExpirationMonth: String? = null,
    var panExpirationYear: String? = null,
    var paymentCardDescriptor: String? = null,
    var paymentCardType: String? = null
)
