package survey.api

/** One file of a survey: where it is kept in the file store, and where the host serves it. */
data class Asset(val cachePath: String, val urlPath: String, val type: AssetType)
