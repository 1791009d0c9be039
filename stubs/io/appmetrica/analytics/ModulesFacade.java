/*
 * Stand-in for the AppMetrica analytics SDK (not served here): the modules' facade keeps the
 * session extras in memory and sends nothing.
 */
package io.appmetrica.analytics;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModulesFacade {

    public static final Map<String, byte[]> sessionExtras = new ConcurrentHashMap<>();

    private ModulesFacade() {
    }

    public static IModuleReporter getModuleReporter(Context context, String apiKey) {
        return ModulesFacade::setSessionExtra;
    }

    public static void setSessionExtra(String key, byte[] value) {
        if (value == null) {
            sessionExtras.remove(key);
        } else {
            sessionExtras.put(key, value);
        }
    }
}
