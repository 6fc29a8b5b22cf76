package app.listener

/** Answers of the card payment bottom sheet: try the pending payment again, or add a new card. */
interface CardPaymentListener {
    fun onRetry()
    fun onAddNewCard()
}
