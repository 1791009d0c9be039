package tellalio.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Provides lazy access to an Android [SharedPreferences].
 *
 * This lambda creates or retrieves a [SharedPreferences] instance using the given [name] and
 * a fixed mode of [Context.MODE_PRIVATE], meaning the file is only accessible by the app.
 *
 * @param context The context used to access shared preferences.
 * @param name The name of the shared preferences file.
 * @return A [SharedPreferences] instance bound to the given file name.
 */
internal class SharedPreferencesProvider(
    private val context: Context,
    private val name: String,
) : () -> SharedPreferences {
    private val mode: Int = Context.MODE_PRIVATE

    /**
     * Each call asks the context again. PreferencesStorage wraps this in lazy, so it runs once per
     * storage.
     */
    override fun invoke() = context.getSharedPreferences(name, mode)
}
