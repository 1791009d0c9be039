package tellalio.storage

import jj.JsonBuilder

/**
 * Sets c on the builder. AppCampaignsStorage's serializer is built from it.
 */
internal val LenientJsonConfig: JsonBuilder.() -> Unit = {
    c = true
}
