package reflection

/** Anchors the class loader that the metrics reporter probes for the metrics SDKs. */
object ReflectionUtils
