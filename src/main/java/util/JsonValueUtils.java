package util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonArrayReader;
import app.json.JsonArrayWrapper;
import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;
import app.json.JsonValue;

/** Reads a stored or json value as a given type; a value of another type gives the default. */
public final class JsonValueUtils {

    private JsonValueUtils() {
    }

    public static String asString(Object value, String defaultValue) {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof JsonObjectReader || value instanceof JsonArrayReader || value instanceof Number
                || value instanceof Boolean) {
            return value.toString();
        }
        return defaultValue;
    }

    public static Boolean asBoolean(Object value, Boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equals(value) || "false".equals(value)) {
            return Boolean.valueOf((String) value);
        }
        return defaultValue;
    }

    public static Integer asInteger(Object value) {
        Double number = asDouble(value, null);
        return number == null ? null : number.intValue();
    }

    public static Long asLong(Long defaultValue, Object value) {
        if (value instanceof Long || value instanceof Integer) {
            return ((Number) value).longValue();
        }
        Double number = asDouble(value, null);
        return number == null ? defaultValue : Long.valueOf(number.longValue());
    }

    public static Double asDouble(Object value, Double defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    /** A json object, or its text; otherwise an empty object when create is set, else null. */
    public static JsonObjectReader asJsonObject(Object value, boolean create) {
        if (value instanceof JsonObjectReader) {
            return (JsonObjectReader) value;
        }
        if (value instanceof JSONObject) {
            return new JsonObjectWrapper((JSONObject) value);
        }
        if (value instanceof String) {
            return JsonObjectWrapper.parse((String) value, create);
        }
        return create ? JsonObjectWrapper.createEmpty() : null;
    }

    /** A json array, or its text; otherwise null. */
    public static JsonArrayReader asJsonArray(Object value) {
        if (value instanceof JsonArrayReader) {
            return (JsonArrayReader) value;
        }
        if (value instanceof JSONArray) {
            return new JsonArrayWrapper((JSONArray) value);
        }
        if (value instanceof String) {
            try {
                return new JsonArrayWrapper(new JSONArray((String) value));
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /** Equal json values: numbers by value, scalars by their wrapped value, the rest by equals. */
    public static boolean valuesEqual(Object first, Object second) {
        if (first instanceof JsonValue) {
            first = ((JsonValue) first).value;
        }
        if (second instanceof JsonValue) {
            second = ((JsonValue) second).value;
        }
        if (first instanceof Number && second instanceof Number) {
            return ((Number) first).doubleValue() == ((Number) second).doubleValue();
        }
        return first == null ? second == null : first.equals(second);
    }

    /** A copy of the list, taken under its lock. */
    public static ArrayList snapshot(List list) {
        synchronized (list) {
            return new ArrayList(list);
        }
    }
}
