/*
 * Stand-in for an obfuscated library runnable: it tells each listener in the list that a key of the
 * preference store changed.
 */
package com.applovin.exoplayer2.d;

import android.content.SharedPreferences;

import java.util.List;

import preferences.PreferenceStore;

public final class d0_2 implements Runnable {
    public final PreferenceStore store;
    public final List<?> listeners;
    public final String key;

    public d0_2(PreferenceStore store, List<?> listeners, String key, int kind) {
        this.store = store;
        this.listeners = listeners;
        this.key = key;
    }

    @Override
    public void run() {
        for (Object listener : listeners) {
            if (listener instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
                ((SharedPreferences.OnSharedPreferenceChangeListener) listener).onSharedPreferenceChanged(store.prefs, key);
            }
        }
    }
}
