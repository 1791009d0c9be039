package survey.api

/** The kind of a survey asset, by the code the host sends. */
enum class AssetType(val code: Int) {
    UNKNOWN(0), WEB_ASSET(1), MEDIA(2)
}
