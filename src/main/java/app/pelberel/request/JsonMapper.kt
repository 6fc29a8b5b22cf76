/*
 * Converts an org.json object into a Kotlin map recursively, turning nested objects into maps,
 * arrays into lists and JSON null into Kotlin null.
 */
package app.pelberel.request

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.toMap(): Map<String, Any?> =
    keys().asSequence().associateWith {
        when (val value: Any = this[it]) {
            is JSONArray -> JSONObject((0 until value.length()).associate { index -> index.toString() to value[index] }).toMap().values.toList()
            is JSONObject -> value.toMap()
            JSONObject.NULL -> null
            else -> value
        }
    }
