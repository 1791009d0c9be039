package tellalio.storage

import aj.h
import ak.AdvertisingIdProvider
import android.content.Context

/**
 * Stores installed-app status flags in shared preferences.
 */
internal class InstalledAppsStorage(context: Context, token: String) :
    PreferencesStorage(
        context,
        FILE_NAME.replace(ID_TOKEN, "$token-${AdvertisingIdProvider.advertisingId(context)}".h())
    ) {

    /**
     * Entries that are not Booleans map to false. The cast holds because mapValues returns a
     * LinkedHashMap.
     */
    fun readFlags(): LinkedHashMap<String, Boolean>? =
        preferences.value.all?.mapValues { entry -> entry.value as? Boolean == true } as LinkedHashMap<String, Boolean>?

    private companion object {
        const val FILE_NAME = "apt-installed-apps-status-{id}"
        const val ID_TOKEN = "{id}"
    }
}
