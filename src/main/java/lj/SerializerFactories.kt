/*
 * Holds one shared SerializerRegistry, created once with this object.
 */
package lj

internal object SerializerFactories {

    val defaultRegistry: SerializerRegistry = SerializerRegistry()
}
