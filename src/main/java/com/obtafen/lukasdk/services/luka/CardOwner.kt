/*
 * Maps a nullable LukapayId and the owner's first and last names to and from JSON.
 */
package com.obtafen.lukasdk.services.luka

import com.google.gson.annotations.SerializedName

data class CardOwner(
    @SerializedName("LukapayId") val id: String?,
    @SerializedName("Apellido") val lastName: String,
    @SerializedName("Nombre") val name: String
)
