package errors

/** The chat has no conversation under the id asked for. */
class ConversationNotFoundException(message: String = "Conversation not found") : Exception(message)
