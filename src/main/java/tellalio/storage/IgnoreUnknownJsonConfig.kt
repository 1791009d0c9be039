package tellalio.storage

import jj.JsonBuilder

/**
 * Same setting as LenientJsonConfig. AppUsageStorage's serializer is built from it.
 */
internal val IgnoreUnknownJsonConfig: JsonBuilder.() -> Unit = {
    c = true
}
