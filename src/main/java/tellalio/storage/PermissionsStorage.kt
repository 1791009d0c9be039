/*
 * Preferences file with the fixed name apt-permissions, opened from an activity.
 */
package tellalio.storage

import com.fentavio.tellalio.ui.TellaLioActivity

internal class PermissionsStorage(context: TellaLioActivity) : PreferencesStorage(context, "apt-permissions")
