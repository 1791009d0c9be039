/*
 * Keeps one JSON usage record per package in a preferences file named from an MD5 hash of the
 * token and advertising id. Saving encodes each record under its package name. Loading decodes
 * every string value and drops any that fail, and the getter then passes each record through the
 * usage loader.
 */
package tellalio.storage

import kotlinx.serialization.json.Json
import app.codec.StringCodec
import tellalio.ads.AdvertisingIdProvider
import android.content.Context
import app.campaign.AppUsageInfo
import app.campaign2.UsageStatsLoader

/**
 * Stores per-app usage info as JSON strings in shared preferences, keyed by package name.
 */
internal class AppUsageStorage(context: Context, token: String) :
    PreferencesStorage(
        context,
        FILE_NAME.replace(ID_TOKEN, StringCodec.md5Hex("$token-${AdvertisingIdProvider.getAdvertisingId(context)}"))
    ) {

    /**
     * Unknown keys in stored JSON are skipped instead of failing the decode.
     */
    private val serializer by lazy { Json(builderAction = IgnoreUnknownJsonConfig) }

    private val usageStats = UsageStatsLoader(context)

    /**
     * The stored entries, each brought up to now from the system's usage events; the stored entry
     * becomes the new one's next.
     */
    fun getAppInfos(): List<AppUsageInfo>? = loadAppInfos()?.map { usageStats.aggregate(it) }

    fun saveAppInfo(appInfo: AppUsageInfo) = saveAppInfos(listOf(appInfo))

    fun clear() = PreferencesStorage.clear(this)

    /**
     * Returns null only if the preferences map is null. Non-string values and entries that fail to
     * decode are skipped, so an empty file gives an empty list.
     */
    fun loadAppInfos(): ArrayList<AppUsageInfo>? = preferences.value.all?.mapValues { it.value as? String }?.run {
        mapNotNullTo(arrayListOf()) {
            it.value?.let { json ->
                try {
                    serializer.decodeFromString(AppUsageInfo.Serializer, json)
                } catch (exception: Exception) {
                    "AppInfo-Deserialization exception: ${exception.localizedMessage ?: ""}".i()
                    null
                }
            }
        }
    }

    fun saveAppInfos(appInfos: List<AppUsageInfo>) {
        for (appInfo in appInfos) {
            try {
                // The package name is the key, so a second record for the same package replaces
                // the first; with commitChanges false the edit is only applied asynchronously.
                putValue(
                    serializer.encodeToString(AppUsageInfo.Serializer, appInfo),
                    appInfo.packageName,
                    commitChanges = false
                )
            } catch (exception: Exception) {
                "AppInfo-Serialization exception: ${exception.localizedMessage}".i()
            }
        }
    }

    private companion object {
        const val FILE_NAME = "apt-usage-info-{id}"
        const val ID_TOKEN = "{id}"
    }
}
