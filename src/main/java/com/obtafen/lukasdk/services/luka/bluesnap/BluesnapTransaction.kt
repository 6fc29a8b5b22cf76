/*
 * Holds a Gson-parsed transaction result; responseJson is kept as raw text, not nested fields.
 */
package com.obtafen.lukasdk.services.luka.bluesnap

import com.google.gson.annotations.SerializedName

internal data class BluesnapTransaction(@SerializedName("Exito") val success: Boolean, @SerializedName("IdTx") val id: Long, @SerializedName("RespuestaBluesnap") val responseJson: String)
