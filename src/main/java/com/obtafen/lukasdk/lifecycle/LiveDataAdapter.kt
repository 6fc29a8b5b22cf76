/*
 * Gson serializer and deserializer for LiveData fields. Serializing writes the held value, and
 * deserializing reads the JSON as the field's first type argument and passes the result to make,
 * which subclasses implement to wrap it in a LiveData.
 */
package com.obtafen.lukasdk.lifecycle

import androidx.lifecycle.LiveData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The type adapter class for LiveDatas
 */
abstract class LiveDataAdapter<K : LiveData<*>> : JsonSerializer<K>, JsonDeserializer<K> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): K {
        // For LiveData<User> the subtype is User; a raw LiveData has no argument, so a JSON object
        // is read as Map<String, String>.
        val subtype: Type = if (typeOfT is ParameterizedType) {
            val arguments: Array<Type> = typeOfT.actualTypeArguments
            if (arguments.isNotEmpty()) {
                arguments[0]
            } else {
                GENERIC_TYPE
            }
        } else {
            GENERIC_TYPE
        }
        return make(context.deserialize(json, subtype))
    }

    /**
     * @return A LiveData holding the given value.
     */
    protected abstract fun make(value: Any?): K

    override fun serialize(
        src: K?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A null LiveData and one holding no value both serialize to JSON null.
        val value: Any? = src?.value
        return if (value != null) {
            context.serialize(value)
        } else JsonNull.INSTANCE
    }

    /**
     * Wraps values through LiveDatas.from.
     */
    internal class Single : LiveDataAdapter<LiveData<*>>() {
        override fun make(value: Any?): LiveData<*> {
            return LiveDatas.from<Any?>(value)
        }
    }

    companion object {
        private val GENERIC_TYPE: Type = object : TypeToken<Map<String, String>>() {}.type
    }
}
