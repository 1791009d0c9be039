/*
 * Wraps a SharedPreferences instance with synchronized typed reads and writes, and forwards change
 * events to registered listeners. Each getter takes the raw value from getAll() and converts it
 * with JsonValueUtils, falling back to the caller's default. JSON objects and arrays are stored as
 * strings. Writes use apply, so the in-memory state changes at once while the disk write happens
 * in the background. On a change, the listener list is snapshotted and handed with the key to a
 * task run on executor.
 */
package preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.d.d0_2;
import common.StringConcat;
import app.json.JsonArrayReader;
import app.json.JsonObjectReader;
import taskmanager.TaskManager;
import taskmanager.TrackerOptions;
import util.JsonValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceStore implements PreferenceSource, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The notification path reads this list only through JsonValueUtils.snapshot.
     */
    public final List listeners = StringConcat.newList();
    /**
     * Used only to dispatch listener notifications, and it must be a TaskManager because
     * onSharedPreferenceChanged casts it to one.
     */
    public final TrackerOptions executor;
    public final SharedPreferences prefs;

    public PreferenceStore(final SharedPreferences prefs, final TrackerOptions executor) {
        this.prefs = prefs;
        this.executor = executor;
    }

    @Nullable
    public synchronized Boolean getBoolean(@NonNull final String key, @Nullable final Boolean defaultValue) {
        // Reading through getAll() instead of getBoolean means a value stored under another type
        // goes to JsonValueUtils for conversion, rather than making SharedPreferences throw
        // ClassCastException.
        return JsonValueUtils.asBoolean(prefs.getAll().get(key), defaultValue);
    }

    @Nullable
    public synchronized Integer getInt(@Nullable final Integer defaultValue, @NonNull final String key) {
        final Integer current = JsonValueUtils.asInteger(prefs.getAll().get(key));
        return current == null ? defaultValue : current;
    }

    @Nullable
    public synchronized JsonArrayReader getPushMessageHistory() {
        // The history is stored as a JSON string. When the key is absent, asString yields null,
        // and that null is what asJsonArray receives.
        return JsonValueUtils.asJsonArray(JsonValueUtils.asString(prefs.getAll().get("engagement.push_message_id_history"), null));
    }

    @Nullable
    public synchronized JsonObjectReader getObject(@NonNull final String key, final boolean legacy) {
        return JsonValueUtils.asJsonObject(JsonValueUtils.asString(prefs.getAll().get(key), null), legacy);
    }

    @Nullable
    public synchronized Long getLong(@NonNull final String key, @Nullable final Long defaultValue) {
        // asLong takes the default first and the raw value second.
        return JsonValueUtils.asLong(defaultValue, prefs.getAll().get(key));
    }

    @Nullable
    public synchronized String getString(@NonNull final String key, @Nullable final String defaultValue) {
        return JsonValueUtils.asString(prefs.getAll().get(key), defaultValue);
    }

    public synchronized boolean hasOriginalDeviceId() {
        // Checks only that the key is present, whatever type its value has.
        return prefs.contains("main.device_id_original");
    }

    public synchronized void remove(@NonNull final String key) {
        // apply updates the in-memory values at once, so a read that follows sees the removal
        // before it reaches disk.
        prefs.edit().remove(key).apply();
    }

    public synchronized void putBoolean(@NonNull final String key, final boolean val) {
        prefs.edit().putBoolean(key, val).apply();
    }

    /**
     * The value comes before the key here, the reverse of putBoolean.
     */
    public synchronized void putInt(final int val, @NonNull final String key) {
        prefs.edit().putInt(key, val).apply();
    }

    public synchronized void putObject(@NonNull final JsonObjectReader jsonObjectReader, @NonNull final String key) {
        // Stores the object as its toString text, which getObject parses back.
        final String contents = jsonObjectReader.toString();
        prefs.edit().putString(key, contents).apply();
    }

    public synchronized void putLong(final long val, @NonNull final String key) {
        prefs.edit().putLong(key, val).apply();
    }

    public synchronized void putString(@NonNull final String key, @NonNull final String val) {
        prefs.edit().putString(key, val).apply();
    }

    @Override
    public synchronized void onSharedPreferenceChanged(@NonNull final SharedPreferences prefs, @NonNull final String key) {
        final ArrayList list = JsonValueUtils.snapshot(listeners);
        // With no listeners nothing is queued. Otherwise the snapshot and the changed key go to
        // one task run through the executor.
        if (list.isEmpty()) return;
        // notify listeners
        ((TaskManager) executor).runTask(new d0_2(this, list, key, 9));
    }
}
