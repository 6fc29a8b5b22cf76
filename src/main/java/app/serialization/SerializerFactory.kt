package app.serialization

import kotlinx.serialization.KSerializer

/**
 * Provides a serializer for the given type argument serializers.
 *
 * It either always returns the same serializer ([SingleSerializer]), or builds one from
 * the type argument serializers every time ([FactorySerializer]).
 */
sealed class SerializerFactory {
    abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>

    /**
     * Returns the same serializer whatever type argument serializers are passed.
     */
    class SingleSerializer private constructor(val serializer: KSerializer<*>) : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>) = serializer

        // Two instances are equal when their serializers are equal; FactorySerializer keeps
        // identity equality, so two separate lambdas never compare equal.
        override fun equals(other: Any?): Boolean = other is SingleSerializer && other.serializer == serializer
        override fun hashCode(): Int = serializer.hashCode()
    }

    class FactorySerializer private constructor(val factory: (List<KSerializer<*>>) -> KSerializer<*>) : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> = factory(typeArgumentsSerializers)
    }
}
