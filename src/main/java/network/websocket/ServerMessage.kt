package network.websocket

import com.google.gson.annotations.SerializedName

/**
 * A frame the notification socket sends: the new status of the payment or enrollment it was
 * opened for.
 */
data class ServerMessage(
    @SerializedName("payload") val payload: String
)
