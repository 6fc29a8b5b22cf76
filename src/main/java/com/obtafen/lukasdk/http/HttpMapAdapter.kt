/*
 * Gson deserializer for map types that reads a JSON object into an insertion-ordered map, reading
 * every value through the context as the map's declared value type.
 */
package com.obtafen.lukasdk.http

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class HttpMapAdapter : JsonDeserializer<Map<*, *>> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<*, *> {
        // Arrays and primitives give an empty map instead of an error.
        if (!json.isJsonObject) {
            return LinkedHashMap<Any, Any>()
        }

        // Value type of the target map, or Any when the map type is not parameterized
        val fieldType =
            if (typeOfT is ParameterizedType)
                // Index 1 is V in Map<K, V>, so for Map<String, Int> each value is read as Int;
                // keys stay the JSON property names whatever K is.
                typeOfT.actualTypeArguments[1]
            else
                Any::class.java

        val jsonObject = json.asJsonObject
        val map = LinkedHashMap<String, Any>(jsonObject.size())
        for ((key, jsonElement) in jsonObject.entrySet()) {
            map[key] = context.deserialize(jsonElement, fieldType)
        }

        return map.toMap()
    }

}
