package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

/**
 * registerSerializer is built on registerContextualProvider with a provider that ignores the type
 * argument serializers and always returns the same serializer. Generic classes whose serializer
 * depends on type arguments should use registerContextualProvider directly and build from the list
 * it receives.
 */
interface SerializersModuleBuilder {
    /**
     * Registers [serializer] as actual serializer implementation for a class [actualClass]
     * with already known [baseClass] `interface/abstract class`.
     */
    fun <Base : Any, Sub : Base> registerPolymorphicSerializer(
        baseClass: KClass<Base>,
        actualClass: KClass<Sub>,
        serializer: KSerializer<Sub>
    )

    /**
     * Registers serializer for the [kClass] class.
     *
     * @see SerializersModule.getContextual
     */
    fun <T : Any> registerSerializer(kClass: KClass<T>, serializer: KSerializer<T>) =
        registerContextualProvider(kClass) { serializer }

    /**
     * Registers default deserialization strategy provider for a polymorphic type [baseClass]
     * that will resolve `deserializable class name -> serialization strategy` mapping.
     */
    fun <Base : Any> registerPolymorphicDeserializer(
        baseClass: KClass<Base>,
        defaultDeserializerProvider: (className: String?) -> DeserializationStrategy<out Base>?
    )

    /**
     * Registers default serializer provider for a polymorphic type [baseClass]
     * that will resolve `serializable value -> subclass serializer` mapping.
     */
    fun <Base : Any> registerDefaultPolymorphicSerializer(
        baseClass: KClass<Base>,
        defaultSerializerProvider: (value: Base) -> SerializationStrategy<in Base>?
    )

    /**
     * Registers an arbitrary serializer provider for the [kClass] class.
     */
    fun <T: Any>  registerContextualProvider(
        kClass: KClass<T>,
        provider: (typeArgumentsSerializers: List<KSerializer<*>>) -> KSerializer<*>?,
    )
}
