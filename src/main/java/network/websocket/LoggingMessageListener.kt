/*
 * Base listener that sends both info and failure logs to Android's info log and passes only
 * non-null server messages to handleMessage.
 */
package network.websocket

import android.util.Log

abstract class LoggingMessageListener : MessageListener {

    override fun logInfo(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun logFailure(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun onMessage(tag: String, message: ServerMessage?) {
        if (message != null)
            handleMessage(tag, message)
    }

    abstract fun handleMessage(tag: String, message: ServerMessage)

}
