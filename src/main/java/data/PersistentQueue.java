package data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

import app.interop.QueueChangedListener;
import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;
import common.StringConcat;
import queueevents.QueueChangedAction;
import taskmanager.TrackerOptions;
import util.JsonValueUtils;

/**
 * A first-in first-out queue of payloads kept in its own preferences file, so what was not sent
 * survives a restart. It also keeps when the last item was added and how often sending the head
 * item failed.
 */
public final class PersistentQueue {
    public final SharedPreferences prefs;
    public final TrackerOptions options;
    public final List listeners = StringConcat.newList();

    public PersistentQueue(Context context, TrackerOptions options, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.options = options;
    }

    private JSONArray items() {
        try {
            return new JSONArray(prefs.getString("items", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public synchronized void add(JsonObjectReader item) {
        JSONArray items = items().put(item.getObject());
        prefs.edit().putString("items", items.toString()).putLong("last_add_time", System.currentTimeMillis()).apply();
        notifyListeners(QueueChangedAction.Add);
    }

    /** The oldest item, or null when the queue is empty. */
    public synchronized JsonObjectReader peek() {
        JSONArray items = items();
        return items.length() == 0 ? null : new JsonObjectWrapper(items.optJSONObject(0));
    }

    /** Drops the oldest item; the next one starts with no failed attempts. */
    public synchronized void remove() {
        JSONArray items = items();
        if (items.length() == 0) {
            return;
        }
        items.remove(0);
        prefs.edit().putString("items", items.toString()).putInt("head_attempts", 0).apply();
        notifyListeners(QueueChangedAction.Remove);
    }

    public synchronized void removeAll() {
        prefs.edit().putString("items", "[]").putInt("head_attempts", 0).apply();
        notifyListeners(QueueChangedAction.RemoveAll);
    }

    public synchronized int length() {
        return items().length();
    }

    public synchronized long getLastAddTime() {
        return prefs.getLong("last_add_time", 0);
    }

    /** Counts one more failed attempt to send the oldest item and gives the count. */
    public synchronized int incrementAttempts() {
        int attempts = prefs.getInt("head_attempts", 0) + 1;
        prefs.edit().putInt("head_attempts", attempts).apply();
        return attempts;
    }

    public void addQueueChangedListener(QueueChangedListener listener) {
        listeners.add(listener);
    }

    private void notifyListeners(QueueChangedAction action) {
        for (Object listener : JsonValueUtils.snapshot(listeners)) {
            ((QueueChangedListener) listener).onQueueChanged(action);
        }
    }
}
