/*
 * Opens a websocket to the notification service for the chosen environment, parses each text or
 * binary frame as JSON into a ServerMessage and hands it to the listener given to connect. connect
 * builds a fresh OkHttp client and request and registers a callback object that updates the shared
 * connected flag, and send and close act only while that flag is true. Failures and non-101 opens
 * go to reconnect, which sleeps for the repository's delay and calls connect again. It gives up
 * once the retry count passes two.
 */
package network.websocket

import android.net.Uri
import android.util.Log
import api.client.Environment
import com.google.gson.Gson
import repositories.GlobalDataRepository
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.TimeUnit

class WebSocketClient(
    private val envType: Environment,
    private val apiKey: String,
    private val globalDataRepository: GlobalDataRepository
) {

    /**
     * Reassigned on every connect, which replaces the previous client and request.
     */
    private lateinit var client: OkHttpClient
    private lateinit var request: Request
    private lateinit var messageListener: MessageListener
    /**
     * Read only while connected is true, and connected becomes true only after this is assigned in
     * onOpen.
     */
    private lateinit var webSocket: WebSocket
    /**
     * Volatile because OkHttp runs the listener callbacks on its own threads, while send, close
     * and connect read the flag on the caller's thread.
     */
    @Volatile
    private var connected = false
    private var retryCount = 0
    /**
     * Kept from the last connect call so that reconnect reopens the same endpoint.
     */
    private var enrollment = false

    private val className = javaClass.simpleName

    private fun createWebSocketListener() = object : WebSocketListener() {
        override fun onClosed(
            webSocket: WebSocket,
            code: Int,
            reason: String
        ) {
            super.onClosed(webSocket, code, reason)
            // Both closing and closed clear the flag, so send and close stop using the socket as
            // soon as the close handshake starts.
            connected = false
            messageListener.logInfo(className, "On closed connection: $reason")
        }

        override fun onClosing(
            webSocket: WebSocket,
            code: Int,
            reason: String
        ) {
            super.onClosing(webSocket, code, reason)
            connected = false
            messageListener.logInfo(className, "On closing connection: $reason")
        }

        override fun onFailure(
            webSocket: WebSocket,
            t: Throwable,
            response: Response?
        ) {
            super.onFailure(webSocket, t, response)
            // response can be null, so its message is logged only when one came back.
            if (null != response) {
                Log.i(className, "connect failed：" + response.message)
            }
            connected = false
            messageListener.logFailure(className, "On failure connection: ${t.message ?: ""}")
            // Every failure goes into the retry path, whatever its cause.
            reconnect()
        }

        override fun onMessage(
            webSocket: WebSocket,
            text: String
        ) {
            super.onMessage(webSocket, text)
            // A new Gson instance parses each frame. The listener's parameter is nullable, and
            // LoggingMessageListener drops null messages.
            messageListener.onMessage(
                className,
                Gson().fromJson(
                    text,
                    ServerMessage::class.java
                )
            )
        }

        override fun onMessage(
            webSocket: WebSocket,
            bytes: ByteString
        ) {
            super.onMessage(webSocket, bytes)
            // Binary frames are decoded as UTF-8 text and then parsed in the same way as text
            // frames.
            val message = bytes.utf8()
            messageListener.onMessage(
                className,
                Gson().fromJson(
                    message,
                    ServerMessage::class.java
                )
            )
        }

        override fun onOpen(
            webSocket: WebSocket,
            response: Response
        ) {
            super.onOpen(webSocket, response)
            Log.d(className, "On open connection: $response")
            this@WebSocketClient.webSocket = webSocket
            // Only a 101 code counts as connected; any other value triggers a reconnect.
            connected = response.code == 101
            if (!connected) {
                reconnect()
            } else {
                retryCount = 0
                messageListener.onConnected(className, "On connection success!")
            }
        }
    }

    private fun createClient(): OkHttpClient {
        // Six-second connect, read and write timeouts limit each attempt. A ping every 25 seconds
        // keeps an idle socket alive and lets OkHttp detect a dead peer through onFailure.
        return OkHttpClient.Builder()
            .connectTimeout(6, TimeUnit.SECONDS)
            .readTimeout(6, TimeUnit.SECONDS)
            .writeTimeout(6, TimeUnit.SECONDS)
            .pingInterval(25, TimeUnit.SECONDS)
            .build()
    }

    private fun createRequest(envType: Environment, enrollment: Boolean): Request {
        return Request.Builder()
            .url(buildUrl(envType, enrollment))
            .build()
    }

    private fun buildUrl(envType: Environment, enrollment: Boolean): String {
        // An Environment value that is not listed falls back to an empty base, which leaves only
        // the path and query.
        val url = when (envType) {
            Environment.develop -> developUrl
            Environment.sandbox -> sandboxUrl
            Environment.staging -> stagingUrl
            Environment.production -> productionUrl
            else -> ""
        }

        // The enrollment flag selects the path: true gives /enrollment and false
        // gives /payment.
        val endpoint = if (enrollment) "/enrollment" else "/payment"

        // For example, sandbox with enrollment false gives the sandbox base plus /payment,
        // followed by the public-api-key, x-version and x-platform query parameters, each encoded
        // by Uri.Builder.
        return Uri.parse(url + endpoint)
            .buildUpon()
            .appendQueryParameter("public-api-key", apiKey)
            .appendQueryParameter("x-version", "1.5.13")
            .appendQueryParameter("x-platform", "android")
            .build()
            .toString()
    }

    private fun isConnected(): Boolean {
        return connected
    }

    private fun reconnect() {
        // Counts 0, 1 and 2 pass, so up to three attempts run before onReconnectFailed. The count
        // resets to zero on a successful open.
        if (retryCount <= 2) {
            Log.i(className, "reconnecting, try $retryCount of 2")
            try {
                // The sleep blocks the thread that delivered the failure or open callback for
                // reconnectDelay before the next attempt starts.
                Thread.sleep(globalDataRepository.reconnectDelay)
                // connect passes its guard here because every path into reconnect has just set
                // connected to false.
                connect(messageListener, enrollment)
                retryCount++
            } catch (e: InterruptedException) {
                // An interrupted sleep skips both the new connect and the counter increment.
                e.printStackTrace()
            }
        } else {
            Log.i(className, "reconnect over 2,please check url or network")
            // The counter stays above two until a later open succeeds, so a manual connect that
            // fails again reports onReconnectFailed at once without retrying.
            messageListener.onReconnectFailed()
        }
    }

    fun close(reason: String) {
        if (isConnected()) {
            // 1001 is the standard going-away close code. The socket then passes through onClosing
            // and onClosed, which clear the flag.
            webSocket.close(1001, reason)
        }
    }

    fun connect(listener: MessageListener, enrollment: Boolean = false) {
        // A call made while connected is ignored, and the existing socket, listener and endpoint
        // stay in place even if enrollment differs.
        if (!connected) {
            close("Creating new socket")
            this.enrollment = enrollment
            client = createClient()
            request = createRequest(
                envType,
                enrollment
            )
            messageListener = listener
            // The socket opens asynchronously and connected turns true only later in onOpen, so a
            // send made right after connect returns false.
            client.newWebSocket(request, createWebSocketListener())
        }
    }

    fun send(message: OutgoingMessage): Boolean {
        // Returns false without serializing when disconnected; otherwise it returns whatever
        // webSocket.send reports.
        if (!isConnected()) {
            return false
        }
        val json = Gson().toJson(message)
        Log.i(className, "message sent: $json")
        return webSocket.send(json)
    }

    companion object {
        /**
         * These URLs are mutable JvmFields, so callers can point an environment elsewhere before
         * connect builds the request.
         */
        @JvmField var developUrl = "wss://dev.payments.example/checkout-websocket-notification-ms/ws"
        @JvmField var sandboxUrl = "wss://sandbox.payments.example/checkout-websocket-notification-ms/ws"
        @JvmField var stagingUrl = "wss://staging.payments.example/checkout-websocket-notification-ms/ws"
        @JvmField var productionUrl = "wss://prod.payments.example/checkout-websocket-notification-ms/ws"
    }
}
