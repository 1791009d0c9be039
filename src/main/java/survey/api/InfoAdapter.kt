package survey.api

/** The SDK's version details, for requests (as a UserSource) and for crash reports (as Analytics). */
class InfoAdapter(private val sdkInfo: SdkInfoSource) : UserSource, Analytics {
    override fun map(input: Any?): Result<*> = Result.Success(sdkInfo.getInfo())

    override fun getInfo(): UserProfile = sdkInfo.getInfo()

    override fun close() {}

    override fun flush() {}
}

/** What a crash report needs of the device: its details and the SDK's version. */
class DeviceInfoCollector(private val contextSource: ContextSource, sdkInfo: SdkInfoSource) {
    val analytics: Analytics = InfoAdapter(sdkInfo)

    fun appInfo(): AppInfo = DeviceInfoProvider(contextSource.context ?: error("no context for the report"))
}

/** Gives one part of a report: kind 0 the survey host of an ApiClient, any other the context of a ContextSource. */
class SourceAdapter(private val source: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 0) (source as ApiClient).service else (source as ContextSource).context
}

/** Gives the stored user settings to the report path. */
class DefaultSettingsMonitor(override val store: SettingsStore) : SettingsMonitor
