package app.connection

/** State of the chat's connections (the realtime socket and the device's network). */
enum class ConnectionStatus {
    CONNECTING_REALTIME,
    CONNECTED_REALTIME,
    CONNECTED,
    DISCONNECTED,
}
