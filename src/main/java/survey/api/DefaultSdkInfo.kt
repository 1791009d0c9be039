package survey.api

/** The SDK's own version: 1, release 1.0.0. */
class DefaultSdkInfo : SdkInfoSource {
    override fun getInfo() = UserProfile(version = 1, release = "1.0.0", build = 1, flavour = "release", dist = "1")
}

/** The system clock. */
class SystemTimer : Timer {
    override fun now() = System.currentTimeMillis()
}
