/*
 * Records a true or false installed flag per package name in a preferences file named from an MD5
 * hash of the token and advertising id; reads return every entry as a flag.
 */
package tellalio.storage

import app.codec.StringCodec
import tellalio.ads.AdvertisingIdProvider
import android.content.Context

/**
 * Stores installed-app status flags in shared preferences.
 */
internal class InstalledAppsStorage(context: Context, token: String) :
    PreferencesStorage(
        context,
        FILE_NAME.replace(ID_TOKEN, StringCodec.md5Hex("$token-${AdvertisingIdProvider.getAdvertisingId(context)}"))
    ) {

    /**
     * Any stored value that is not the Boolean true, including values of other types, reads as
     * false.
     */
    fun readFlags(): LinkedHashMap<String, Boolean>? =
        preferences.value.all?.mapValues { entry -> entry.value as? Boolean == true } as LinkedHashMap<String, Boolean>?

    fun setAppState(installed: Boolean, packageName: String, commitChanges: Boolean) =
        putValue(installed, packageName, commitChanges)

    private companion object {
        const val FILE_NAME = "apt-installed-apps-status-{id}"
        const val ID_TOKEN = "{id}"
    }
}
