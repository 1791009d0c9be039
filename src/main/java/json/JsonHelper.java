package json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Small helpers for building request bodies. */
public final class JsonHelper {
    private JsonHelper() {}

    public static void putIfNotNull(JSONObject json, String key, Object value) throws JSONException {
        if (value != null) json.put(key, value);
    }

    /** Copies every key of {@code from} into {@code into}; a key in both takes from's value. */
    public static void merge(JSONObject into, JSONObject from) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }
}
