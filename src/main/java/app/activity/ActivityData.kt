package app.activity

/** What a participant is doing in a conversation: typing, stopped typing, or read it. */
enum class ActivityData {
    TYPING_START,
    TYPING_STOP,
    CONVERSATION_READ,
}
