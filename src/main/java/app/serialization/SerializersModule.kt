package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer

/**
 * Represents a set of serializers with methods to access them.
 *
 * @see SerializersModuleBuilder
 */
sealed class SerializersModule {
    /**
     * Passes the serializers of this module to [builder].
     */
    abstract fun installInto(builder: SerializersModuleBuilder)

    /**
     * Returns contextual serializer associated with the given [kClass],
     * built from [typeArgumentsSerializers].
     */
    abstract fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>> = emptyList()): KSerializer<T>?

    /**
     * Returns polymorphic serializer for [baseClass] registered in this module.
     */
    abstract fun <T : Any> getPolymorphic(baseClass: KClass<in T>, serializedClassName: String): DeserializationStrategy<out T>?
}
