package app.activity

/** Whether the user opens the chat for the first time, comes back, or neither is known. */
enum class VisitType {
    NEW,
    REPEAT,
    NONE,
}
