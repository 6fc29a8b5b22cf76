package network.websocket

import android.net.Uri
import android.util.Log
import api.client.Environment2
import com.google.gson.Gson
import data.GlobalDataRepository
import eu.b0_2
import eu.d0_2
import eu.h0_2
import eu.i0_2
import eu.z_2
import uu.f_2
import java.util.concurrent.TimeUnit

class WebSocketClient(
    private val envType: Environment2,
    private val apiKey: String,
    private val globalDataRepository: GlobalDataRepository
) {

    private lateinit var client: z_2
    private lateinit var request: b0_2
    private lateinit var messageListener: MessageListener
    /**
     * Read only while connected is true, and connected becomes true only after this is assigned in
     * f.
     */
    private lateinit var webSocket: h0_2
    private var connected = false
    private var retryCount = 0
    private var reconnectOnFailure = false

    private val className = javaClass.simpleName

    private fun createWebSocketListener() = object : i0_2() {
        override fun a(
            webSocket: h0_2,
            code: Int,
            reason: String
        ) {
            super.a(webSocket, code, reason)
            connected = false
            messageListener.logInfo(className, "On closed connection: $reason")
        }

        override fun b(
            webSocket: h0_2,
            code: Int,
            reason: String
        ) {
            super.b(webSocket, code, reason)
            connected = false
            messageListener.logInfo(className, "On closing connection: $reason")
        }

        // Logs the response when one exists, marks the socket disconnected, then starts a
        // reconnect on this same thread.
        override fun c(
            webSocket: h0_2,
            t: Throwable,
            response: d0_2?
        ) {
            super.c(webSocket, t, response)
            if (null != response) {
                Log.i(className, "connect failed：" + response.L())
            }
            connected = false
            messageListener.logFailure(className, "On failure connection: ${t.message ?: ""}")
            reconnect()
        }

        override fun d(
            webSocket: h0_2,
            text: String
        ) {
            // Gson returns null for empty input and throws on malformed JSON.
            super.d(webSocket, text)
            messageListener.onMessage(
                className,
                Gson().fromJson(
                    text,
                    ServerMessage::class.java
                )
            )
        }

        override fun e(
            webSocket: h0_2,
            bytes: f_2
        ) {
            super.e(webSocket, bytes)
            val message = bytes.a()
            messageListener.onMessage(
                className,
                Gson().fromJson(
                    message,
                    ServerMessage::class.java
                )
            )
        }

        override fun f(
            webSocket: h0_2,
            response: d0_2
        ) {
            super.f(webSocket, response)
            Log.d(className, "On open connection: $response")
            this@WebSocketClient.webSocket = webSocket
            // Only a 101 from n() counts as connected; any other value triggers a reconnect.
            connected = response.n() == 101
            if (!connected) {
                reconnect()
            } else {
                messageListener.onConnected(className, "On connection success!")
            }
        }
    }

    private fun createClient(): z_2 {
        return z_2.a_2()
            .e(6, TimeUnit.SECONDS)
            .O(6, TimeUnit.SECONDS)
            .Z(6, TimeUnit.SECONDS)
            .M(25, TimeUnit.SECONDS)
            .c()
    }

    private fun createRequest(envType: Environment2, enrollment: Boolean): b0_2 {
        return b0_2.a_2()
            .r(buildUrl(envType, enrollment))
            .b()
    }

    private fun buildUrl(envType: Environment2, enrollment: Boolean): String {
        val url = when (envType) {
            Environment2.develop -> "wss://dev.payments.example/checkout-websocket-notification-ms/ws"
            Environment2.sandbox -> "wss://sandbox.payments.example/checkout-websocket-notification-ms/ws"
            Environment2.staging -> "wss://staging.payments.example/checkout-websocket-notification-ms/ws"
            Environment2.production -> "wss://prod.payments.example/checkout-websocket-notification-ms/ws"
            else -> ""
        }

        // The reconnectOnFailure flag also selects the path: true gives /enrollment and false
        // gives /payment.
        val endpoint = if (enrollment) "/enrollment" else "/payment"

        // Uri.Builder encodes the query values, so an apiKey containing reserved characters still
        // yields a valid URL.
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
        // is only ever incremented.
        if (retryCount <= 2) {
            Log.i(className, "reconnecting, try $retryCount of 2")
            try {
                // Blocks the calling thread for reconnectDelay. If interrupted, no attempt is made
                // and the count stays the same.
                Thread.sleep(globalDataRepository.reconnectDelay)
                connect(messageListener, reconnectOnFailure)
                retryCount++
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        } else {
            Log.i(className, "reconnect over 2,please check url or network")
            messageListener.onReconnectFailed()
        }
    }

    fun close(reason: String) {
        if (isConnected()) {
            webSocket.f(1001, reason)
        }
    }

    fun connect(listener: MessageListener, reconnectOnFailure: Boolean = false) {
        // Has no effect while connected, so a second connect call does not open another socket.
        if (!connected) {
            close("Creating new socket")
            this.reconnectOnFailure = reconnectOnFailure
            client = createClient()
            request = createRequest(
                envType,
                reconnectOnFailure
            )
            // Assigned before the client starts connecting, so every callback finds a listener.
            messageListener = listener
            client.a(request, createWebSocketListener())
        }
    }

    fun send(message: OutgoingMessage): Boolean {
        // Returns false without serializing when disconnected; otherwise it returns whatever
        // webSocket.a reports.
        if (!isConnected()) {
            return false
        }
        val json = Gson().toJson(message)
        Log.i(className, "message sent: $json")
        return webSocket.a(json)
    }
}
