package db;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;
import app.json.JsonValue;

/**
 * The data points of one payload. With an allow list set, only its keys are kept and the others
 * are listed as denied in the metadata; an empty list keeps every key.
 */
public final class DataPoints implements DataPointsApi {
    public final JsonObjectWrapper data = JsonObjectWrapper.createEmpty();
    public final List<String> denied = new ArrayList<>();
    public List<String> allowedKeys = new ArrayList<>();

    public synchronized void setAllowedKeys(List<String> allowedKeys) {
        this.allowedKeys = allowedKeys;
    }

    @Override
    public synchronized void put(String key, Object value) {
        if (!allowedKeys.isEmpty() && !allowedKeys.contains(key)) {
            denied.add(key);
            return;
        }
        data.putValue(key, JsonValue.ofObject(value));
    }

    public synchronized JsonObjectReader buildData() {
        return data;
    }

    public synchronized JsonObjectReader buildMetadata() {
        JsonObjectWrapper metadata = JsonObjectWrapper.createEmpty();
        metadata.putString("denied", String.join(",", denied));
        return metadata;
    }
}
