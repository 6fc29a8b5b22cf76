package network.websocket

import com.google.gson.annotations.SerializedName

/**
 * The frame sent once the socket is open: the id of the payment or enrollment request whose
 * updates are wanted.
 */
data class OutgoingMessage(
    @SerializedName("id") val id: String
)
