package survey.api

/** The SDK's own version details, as requests and reports give them. */
class UserProfile(
    @JvmField val version: Int = 0,
    @JvmField val release: String? = null,
    @JvmField val build: Int = 0,
    @JvmField val flavour: String? = null,
    @JvmField val dist: String? = null
)
