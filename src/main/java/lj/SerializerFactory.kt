package lj

import kotlinx.serialization.KSerializer as Serializer

internal abstract class SerializerFactory {

    /**
     * Returns a serializer built from the given type argument serializers, or null if this
     * factory does not deliver one.
     */
    abstract fun createSerializer(typeArgumentsSerializers: List<Serializer<*>>): Serializer<*>?

    class ThrowingSerializerFactory : SerializerFactory() {

        // Calling this always throws, so the factory never yields a serializer.
        override fun createSerializer(typeArgumentsSerializers: List<Serializer<*>>): Serializer<*> {
            throw NullPointerException()
        }
    }

    /**
     * Does not deliver any serializers.
     */
    class NullSerializerFactory() : SerializerFactory() {

        override fun createSerializer(typeArgumentsSerializers: List<Serializer<*>>): Serializer<*>? = null

        /**
         * Equal to any other instance of this class.
         */
        override fun equals(other: Any?): Boolean {
            // All instances of this class are treated as equal.
            return other is NullSerializerFactory
        }

        /**
         * Same for all instances, consistent with equals.
         */
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }
}
