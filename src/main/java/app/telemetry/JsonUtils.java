package app.telemetry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static JSONObject toJsonMap(Map<?, ?> map) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            json.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return json;
    }

    /** Each item that is a JsonSerializable is written as its JSON, any other as it is. */
    public static JSONArray toJsonArray(Iterable<?> items) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(item instanceof JsonSerializable ? ((JsonSerializable) item).toJson() : item);
        }
        return array;
    }
}
