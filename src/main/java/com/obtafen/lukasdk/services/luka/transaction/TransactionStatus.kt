/*
 * Maps Gson-serialized Spanish status strings onto three transaction states.
 */
package com.obtafen.lukasdk.services.luka.transaction

import com.google.gson.annotations.SerializedName

enum class TransactionStatus {
    @SerializedName("Tx En Proceso")
    InProgress,
    @SerializedName("Tx Existosa")
    Sucessful,
    @SerializedName("Tx Fallida")
    Failed
}
