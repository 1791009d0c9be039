package tracker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * On a first start, takes over what an earlier version of the tracker kept in its own preferences
 * file: the device id, so the device keeps it.
 */
public final class ProfileMigration {
    public static final String LEGACY_PREFERENCES = "com.kochava.tracker.legacy";

    private ProfileMigration() {
    }

    public static void migrate(Context context, long startMillis, IdentityStore identity, InstallStore install, PushTokenStore pushTokens) {
        SharedPreferences legacy = context.getSharedPreferences(LEGACY_PREFERENCES, Context.MODE_PRIVATE);
        String deviceId = legacy.getString("device_id", null);
        if (deviceId != null) {
            identity.setDeviceId(deviceId);
        }
    }
}
