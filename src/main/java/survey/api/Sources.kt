package survey.api

import android.content.Context

/** The current activity or context the SDK shows its panel in. */
interface ContextSource {
    val context: Context?
}

/** The application's context, for the SDK's files. */
interface AppContextSource {
    val context: Context?
}

/** The SDK's stored settings, as text by key. */
interface SettingsSource {
    fun get(key: String): String?
    fun put(key: String, value: String)
}

/** The SDK's own version details. */
interface SdkInfoSource {
    fun getInfo(): UserProfile
}

/** The session the SDK's requests belong to. */
interface Storage {
    val sessionId: String
}

/** The SDK's log. */
interface Logger {
    fun log(message: String, error: Throwable?)
}

/** The clock the SDK throttles its reports by. */
interface Timer {
    fun now(): Long
}

/** Takes the SDK's failures and reports them to the host. */
interface ErrorReporter {
    fun report(level: LogLevel, message: String, failure: Result.Failure)
}

/** Gives the stored user settings to the report path. */
interface SettingsMonitor {
    val store: SettingsStore
}

/** Marks the serializer of queued reports. */
interface Serializer
