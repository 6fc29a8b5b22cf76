package checkout.ui

/**
 * Result codes the Click to Pay page reports (read by ClickToPayView).
 */
internal enum class ResultCode {
    COMPLETE,
    CANCEL,
    UNKNOWN_ERROR,
    SWITCH_CONSUMER,
    CHANGE_CARD,
    INVALID_PARAMETER
}
