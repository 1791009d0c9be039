// Stand-in for the kotlinx-serialization internal registry that lj.SerializerFactories holds (not
// public in the served library); no member of it is called.
package lj

internal class SerializerRegistry
