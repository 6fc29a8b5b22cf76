/*
 * The same maps serve two paths. installInto copies every entry into a SerializersModuleBuilder,
 * while getContextual and getPolymorphic answer lookups straight from the maps without a builder.
 */
package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

/**
 * A module whose serializers are looked up in plain maps: contextual ones by class,
 * polymorphic ones by base class and then by subclass or serial name, with per-base defaults.
 */
@Suppress("UNCHECKED_CAST")
internal class MapBackedSerializersModule(
    private val class2ContextualFactory: Map<KClass<*>, SerializerFactory>,
    private val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polyBase2DefaultSerializerProvider: Map<KClass<*>, (Any) -> SerializationStrategy<*>?>,
    private val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val polyBase2DefaultDeserializerProvider: Map<KClass<*>, (String?) -> DeserializationStrategy<*>?>,
) : SerializersModule() {

    /**
     * The casts to KClass<Any> and Any-typed serializers only widen the map types to what the
     * builder's methods take; under erasure they check nothing at run time.
     */
    override fun installInto(builder: SerializersModuleBuilder) {
        // The factory is wrapped in a lambda, so the builder asks it for a new serializer, with
        // that use's type-argument serializers, each time.
        class2ContextualFactory.forEach { (kClass, factory) ->
            builder.registerContextualProvider(kClass as KClass<Any>) { args -> factory.createSerializer(args) }
        }
        polyBase2Serializers.forEach { (baseClass, serializers) ->
            serializers.forEach { (actualClass, serializer) ->
                builder.registerPolymorphicSerializer(
                    baseClass as KClass<Any>,
                    actualClass as KClass<Any>,
                    serializer as KSerializer<Any>
                )
            }
        }
        polyBase2DefaultSerializerProvider.forEach { (baseClass, provider) ->
            builder.registerDefaultPolymorphicSerializer(
                baseClass as KClass<Any>,
                provider as (Any) -> SerializationStrategy<in Any>?
            )
        }
        polyBase2DefaultDeserializerProvider.forEach { (baseClass, provider) ->
            builder.registerPolymorphicDeserializer(
                baseClass as KClass<Any>,
                provider as (String?) -> DeserializationStrategy<out Any>?
            )
        }
    }

    /**
     * Lookup is by exact class, so a subclass of a registered class gets null, and each call
     * builds a new serializer.
     */
    override fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? =
        class2ContextualFactory[kClass]?.createSerializer(typeArgumentsSerializers) as? KSerializer<T>

    /**
     * The serial name is tried first among the base's named serializers, then passed to the base's
     * default deserializer provider, else null. Example: with "circle" registered under a base,
     * "circle" gets that serializer, while "square" goes to the default provider, or gets null if
     * there is none.
     */
    override fun <T : Any> getPolymorphic(baseClass: KClass<in T>, serializedClassName: String): DeserializationStrategy<out T>? {
        val named = polyBase2NamedSerializers[baseClass]?.get(serializedClassName) as? KSerializer<out T>
        if (named != null) return named
        return polyBase2DefaultDeserializerProvider[baseClass]?.invoke(serializedClassName) as? DeserializationStrategy<out T>
    }
}
