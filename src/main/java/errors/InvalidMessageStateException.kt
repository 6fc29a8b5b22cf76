package errors

/** A chat message was asked to change in a way its current state does not allow. */
class InvalidMessageStateException(message: String = "Invalid message state") : Exception(message)
