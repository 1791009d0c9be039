/*
 * Json builder setting that lets decoding skip JSON keys the target class lacks.
 */
package tellalio.storage

import kotlinx.serialization.json.JsonBuilder

internal val IgnoreUnknownJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
