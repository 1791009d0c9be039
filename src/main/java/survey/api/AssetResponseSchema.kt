/*
 * Converts a raw asset response into an Asset, mapping the numeric fileType onto an AssetType.
 */
package survey.api

/**
 * NOTE: mapping to the Asset data class format.
 */
internal data class AssetResponseSchema(
        val cachePath: String,
        val fileType: Int,
        val urlPath: String
) {

    fun toAssetResponse(): Asset {
        // Any code with no matching AssetType falls back to AssetType.UNKNOWN instead of failing.
        val type = AssetType.values().firstOrNull { it.code == fileType } ?: AssetType.UNKNOWN
        return Asset(cachePath, urlPath, type)
    }

    override fun hashCode(): Int = (cachePath.hashCode() * 31 + urlPath.hashCode()) * 31 + fileType

    override fun toString(): String =
            "AssetResponseSchema(cachePath=$cachePath, urlPath=$urlPath, fileType=$fileType)"
}
