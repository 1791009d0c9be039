/*
 * Base log record holding a category, a level, a free-form data map and its creation time. It
 * serializes to JSON using the type string from getType, which subclasses override.
 */
package app.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEvent implements JsonSerializable {
    @NonNull
    public final String category;
    @NonNull
    public final Level level;
    @NonNull
    public final HashMap data = new HashMap<>();
    /**
     * Whole seconds since the epoch, taken when the event is built; integer division drops the
     * milliseconds, so 12999 ms becomes 12.
     */
    public final long timestamp = System.currentTimeMillis() / 1000L;

    @Nullable
    public String message;

    public LogEvent(@NonNull String category, @NonNull Level level) {
        this.category = category;
        this.level = level;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // "data" starts as JSON null and is replaced below only when the map has entries, so the
        // key is always present.
        JSONObject returnJson = new JSONObject()
            .put("type", getType())
            .put("category", category)
            .put("timestamp", timestamp)
            .put("data", JSONObject.NULL);

        // message is nullable
        if (!JsonUtils.isEmpty(message)) {
            returnJson.put("message", message);
        }

        if (!data.isEmpty()) {
            returnJson.put("data", JsonUtils.toJsonMap(data));
        }

        if (level != null) {
            returnJson.put("level", level.toString());
        }

        return returnJson;
    }

    /**
     * Null is ignored; for keys that already exist, HashMap.putAll replaces the old values with
     * the incoming ones.
     */
    public final void addData(@Nullable HashMap tags) {
        if (tags != null) {
            data.putAll(tags);
        }
    }

    @NonNull
    public String getType() {
        return "default";
    }
}
