/*
 * Gson request model for the vehicle-type lookup; the destination longitude is held as text but is
 * written as a JSON number when it parses as one.
 */
package com.jalnoria.eber.refactor.modules.create_trip.domain.entity

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Body of typelist_selectedcountrycity: the country and the pickup/destination points for which
 * the service types (and the city's settings) are asked.
 */
data class VehicleTypesForm(
    @SerializedName("country")
    val country: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("destination_latitude")
    val destinationLatitude: Double,
    @SerializedName("destination_longitude")
    @JsonAdapter(NumericStringAdapter::class)
    val destinationLongitude: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("is_new_user")
    val isNewUser: Boolean,
    @SerializedName("push_channel_id")
    val pushChannelId: String
)

private class NumericStringAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        // For example "-66.91" goes out as -66.91, while "abc" is not a double and is written as
        // the string "abc".
        val number = value?.toDoubleOrNull()
        if (number == null) out.value(value) else out.value(number)
    }

    override fun read(reader: JsonReader): String? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextString accepts number tokens too, so a JSON -66.91 reads back as the text "-66.91".
        return reader.nextString()
    }
}
