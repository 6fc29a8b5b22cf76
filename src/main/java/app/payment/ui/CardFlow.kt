package app.payment.ui

/** How the checkout SDK asks for a card: all fields on one form, or one step at a time. */
enum class CardFlow {
    ONE_STEP,
    MULTI_STEP
}
