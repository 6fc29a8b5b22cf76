/*
 * Callbacks through which the websocket client reports logs, connection success, reconnect
 * exhaustion and parsed server messages.
 */
package network.websocket

interface MessageListener {
    fun logInfo(tag: String, message: String)
    fun logFailure(tag: String, message: String)
    fun onReconnectFailed()
    fun onConnected(tag: String, message: String)
    fun onMessage(tag: String, message: ServerMessage?)
}
