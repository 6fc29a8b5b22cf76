/*
 * Carries an optional enabled flag and a rules string, mapped from JSON by Gson field names and
 * sent between Android components as a Parcelable; the Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.valrenix.payments.network.services.payments.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConditionsDTO (
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("rules")
    val rules: String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ConditionsDTO> {
        override fun createFromParcel(parcel: Parcel): ConditionsDTO {
            return ConditionsDTO(parcel)
        }

        override fun newArray(size: Int): Array<ConditionsDTO?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ConditionsDTO(enabled=$enabled, rules=$rules)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable flag: a presence marker precedes the value
        if (enabled == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        }
        parcel.writeString(rules)
    }
}
