/*
 * Exposes one shared module whose five backing maps are empty.
 */
package app.serialization

private val EMPTY_MODULE: SerializersModule = MapBackedSerializersModule(emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap())

val emptyModule: SerializersModule
    get() = EMPTY_MODULE
