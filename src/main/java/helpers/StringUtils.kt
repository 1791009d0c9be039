package helpers

import android.content.Context
import survey.api.ApiClient
import survey.api.ContextSource
import survey.api.Logger
import survey.api.SdkInfoSource
import survey.api.Serializer
import survey.api.SettingsMonitor
import java.lang.ref.WeakReference

/** The survey SDK's shared parts, as SdkBootstrap sets them. */
object StringUtils {
    var contextRef = WeakReference<Context>(null)
    var settingsMonitor: SettingsMonitor? = null
    var serializer: Serializer? = null
    var apiClient: ApiClient? = null
    var contextSource: ContextSource? = null
    var sdkInfo: SdkInfoSource? = null
    var logger: Logger? = null
}
