/*
 * Stand-in for the YandexMetrica analytics SDK (not served here): the modules' facade keeps the
 * session extras in memory and sends nothing.
 */
package com.yandex.metrica;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModulesFacade {

    public static final Map<String, byte[]> sessionExtras = new ConcurrentHashMap<>();

    private ModulesFacade() {
    }

    public static void setSessionExtra(String key, byte[] value) {
        if (value == null) {
            sessionExtras.remove(key);
        } else {
            sessionExtras.put(key, value);
        }
    }
}
