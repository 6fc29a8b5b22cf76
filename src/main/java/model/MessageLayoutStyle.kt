package model

/**
 * How a message row is laid out: NORMAL shows the author's avatar beside inbound messages,
 * NO_AVATAR leaves it out.
 */
enum class MessageLayoutStyle {
    NORMAL,
    NO_AVATAR
}
