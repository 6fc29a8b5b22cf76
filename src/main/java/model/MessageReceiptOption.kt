package model

/**
 * Whether a message row shows its receipt line (sending, sent, failed).
 */
enum class MessageReceiptOption {
    SHOWN,
    HIDDEN
}
