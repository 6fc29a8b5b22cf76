package checkout.ui

/**
 * The Click to Pay page's actions (sent by ClickToPayView).
 */
internal enum class ActionType {
	INIT,
	GET_CARDS,
	ID_LOOK_UP,
	INITIATE_VALIDATION,
	INITIATE_VALIDATION_BY_CHANNEL,
	ENCRYPT_CARD,
	CHECKOUT_NEW_CARD,
	CHECKOUT_WITH_CARD,
	SIGN_OUT,
	VALIDATE_OTP
}
