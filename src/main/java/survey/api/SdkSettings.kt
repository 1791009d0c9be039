package survey.api

import util.AppUtils

/** The SDK's settings file (its name and mode), opened through the current context at each use. */
class SdkSettings(private val name: String, private val mode: Int) : SettingsSource {
    private val prefs get() = AppUtils.contextRef.get()?.getSharedPreferences(name, mode)

    override fun get(key: String): String? = prefs?.getString(key, null)

    override fun put(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }
}
