/*
 * Json builder setting that ignores unknown keys and changes nothing else.
 */
package tellalio.storage

import kotlinx.serialization.json.JsonBuilder

internal val LenientJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
