package app.ui.cardpayment

/** Told when the user checks one card of a card list. */
interface OnCardCheckedListener {
    fun onCardChecked(cardItemView: CardItemView)
}
