package model

/**
 * Where a message sits in a run of messages from the same author, which sets the shape of its
 * bubble.
 */
enum class MessagePosition {
    STANDALONE,
    GROUP_TOP,
    GROUP_MIDDLE,
    GROUP_BOTTOM
}
