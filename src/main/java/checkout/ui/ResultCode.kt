package checkout.ui

/**
 * Private to this file, so these values are visible only inside ResultCode.kt.
 */
private enum class ResultCode {
    COMPLETE,
    CANCEL,
    UNKNOWN_ERROR,
    SWITCH_CONSUMER,
    CHANGE_CARD,
    INVALID_PARAMETER
}
