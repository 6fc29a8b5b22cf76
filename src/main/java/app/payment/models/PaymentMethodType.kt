/*
 * Six payment method kinds, each given a string equal to its own name.
 */
package app.payment.models

enum class PaymentMethodType(value: String){
    BANK_TRANSFER("BANK_TRANSFER"),
    BUY_NOW_PAY_LATER("BUY_NOW_PAY_LATER"),
    WALLET("WALLET"),
    CARD("CARD"),
    TICKET("TICKET"),
    PAYMENT_LINK("PAYMENT_LINK")

}
