/*
 * Wraps a named shared-preferences file that is opened lazily on first use, and writes single
 * typed values or clears a whole file.
 */
package tellalio.storage

import android.content.Context

internal open class PreferencesStorage(context: Context, name: String) {
    val preferences = lazy(SharedPreferencesProvider(context, name))

    companion object {
        fun clear(storage: AppUsageStorage) = with(storage.preferences.value.edit()) {
            clear()
            apply()
        }
    }

    /**
     * Only String, Long, Int, Boolean and Float values are stored; any other value, null included,
     * leaves the key unchanged.
     */
    fun putValue(value: Any?, key: String, commitChanges: Boolean): Unit = with(preferences.value.edit()) {
        when (value) {
            is String -> putString(key, value)
            is Long -> putLong(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            else -> Unit
        }
        apply()
        if (commitChanges) commit() else apply()
    }
}
