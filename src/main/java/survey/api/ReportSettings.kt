package survey.api

/**
 * The SDK settings a crash report gives under "parameters": release mode, reward mode, offer-wall
 * mode, position code, padding, container (not an overlay) and platform code.
 */
class ReportSettings(
    @JvmField val settingsConstants: Boolean,
    @JvmField val remoteParams: Boolean,
    @JvmField val formats: Boolean,
    @JvmField val messageParams: Int,
    @JvmField val pagePorts: Int,
    @JvmField val isLight: Boolean,
    @JvmField val position: Int
)

/** One entry of a crash report's exception list. */
class ExceptionEntryValue(@JvmField val type: String, @JvmField val message: String?)
