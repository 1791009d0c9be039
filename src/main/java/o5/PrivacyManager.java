package o5;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the privacy strings (stored in the "fyber.privacy" preferences) in memory for the wall's URL. */
public final class PrivacyManager {

    private PrivacyManager() {
    }

    /** Loads the privacy strings that an earlier run stored. */
    public static void register(int source, Context context) {
        if (context != null) {
            Cache.values.putAll(context.getSharedPreferences("fyber.privacy", Context.MODE_PRIVATE).getAll());
        }
    }

    public static final class Cache {
        public static final Map<String, Object> values = new ConcurrentHashMap<>();
    }
}
