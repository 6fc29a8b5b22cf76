package model

/**
 * Whether a message came in to the user or was sent by the user.
 */
enum class MessageDirection {
    INBOUND,
    OUTBOUND
}
